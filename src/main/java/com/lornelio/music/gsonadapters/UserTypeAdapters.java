package com.lornelio.music.gsonadapters;

import java.io.IOException;

import unnamed.IntroData;
import unnamed.UserProfile;
import unnamed.aoh;
import unnamed.arw;
import unnamed.arz;

/**
 * Fills a UserProfile from its keys; some fields accept more than one key name.
 */
public class UserTypeAdapters extends aoh<UserProfile> {

    private static final String TAG = UserTypeAdapters.class.getSimpleName();

    @Override
    public void write(arz writer, UserProfile user) throws IOException {


    }

    @Override
    public UserProfile read(arw reader) throws IOException, IllegalStateException {

        UserProfile user = new UserProfile();

        // 开始读对象
        reader.c();

        while (reader.e()) {
            switch (reader.g()) {
                // uid and id both set user.id; if both appear, the one read last wins.
                case "uid": {
                    user.id = reader.l();
                    break;
                }

                case "id" : {
                    user.id = reader.l();

                    break;
                }

                case "name": {
                    user.name = reader.h();
                    break;
                }

                case "location" : {
                    user.location = reader.h();
                    break;
                }

                case "description": {
                    user.description = reader.h();
                    break;
                }

                case "gender": {
                    user.gender = reader.h();
                    break;
                }

                case "avatar_90" : {
                    user.avatar90 = reader.h();

                    break;
                }

                case "avatar_150" : {
                    user.avatar150 = reader.h();

                    break;
                }

                // elocation is stored in enjoy_loc, separate from location above.
                case "elocation" : {
                    user.enjoy_loc = reader.h();

                    break;
                }

                case "avatar": {
                    user.avatar = reader.h();

                    break;
                }

                case "avatar_50" : {
                    user.avatar50 = reader.h();

                    break;
                }

                // Both spellings fill avatar70.
                case "avatar_70":
                case "avatar70": {
                    user.avatar70 = reader.h();

                    break;
                }

                // public_num fills musicNum; counts are kept as read.
                case "public_num": {
                    user.musicNum = reader.m();
                    break;
                }

                case "follow_num": {
                    user.followNum = reader.m();
                    break;
                }

                case "funs_num": {
                    user.funNum = reader.m();
                    break;
                }

                case "liked_num": {
                    user.likedNum = reader.m();
                    break;
                }

                case "collect_num" : {
                    user.collectNum = reader.m();
                    break;
                }

                // my_follow and my_fans each count as true only for the value 1.
                case "my_follow": {
                    user.isFollowed = reader.m() == 1;
                    break;
                }

                case "my_fans": {
                    user.isFans = reader.m() == 1;
                    break;
                }

                case "is_musician": {
                    user.verified = reader.m() == 1;

                    break;
                }

                // musician is a nested object; only intro is kept. Without the key, user.musician
                // is never assigned here; a repeated key replaces it with a fresh IntroData.
                case "musician" : {
                    // 开始读对象
                    reader.c();

                    IntroData introData = new IntroData();

                    while (reader.e()) {
                        switch (reader.g()) {
                            case "intro" : {
                                introData.intro = reader.h();

                                break;
                            }

                            default: {
                                reader.n();
                            }
                        }
                    }

                    // 对象读完成
                    user.musician = introData;

                    reader.d();

                    break;
                }

                default:
                    reader.n();
            }
        }

        // 对象读完成
        reader.d();

        return user;
    }
}
