/*
 * Reads a JSON user object into a UserProfile. Both "uid" and "id" are accepted for the
 * identifier, and several avatar sizes, counters and 0/1 relationship flags are accepted too. The
 * nested "musician" object supplies an IntroData holding only its intro text. Unknown keys are
 * skipped at both levels, so payloads carrying only some of these keys still parse.
 */
package com.lornelio.music.gsonadapters;

import java.io.IOException;

import unnamed.IntroData;
import unnamed.UserProfile;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class UserTypeAdapters extends TypeAdapter<UserProfile> {

    private static final String TAG = UserTypeAdapters.class.getSimpleName();

    @Override
    public void write(JsonWriter writer, UserProfile user) throws IOException {


    }

    @Override
    public UserProfile read(JsonReader reader) throws IOException, IllegalStateException {

        UserProfile user = new UserProfile();

        // 开始读对象
        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                // "uid" and "id" both write user.id. If a payload carries both, the one that
                // appears later in the JSON wins.
                case "uid": {
                    user.id = reader.nextLong();
                    break;
                }

                case "id" : {
                    user.id = reader.nextLong();

                    break;
                }

                case "name": {
                    user.name = reader.nextString();
                    break;
                }

                case "location" : {
                    user.location = reader.nextString();
                    break;
                }

                case "description": {
                    user.description = reader.nextString();
                    break;
                }

                case "gender": {
                    user.gender = reader.nextString();
                    break;
                }

                case "avatar_90" : {
                    user.avatar90 = reader.nextString();

                    break;
                }

                case "avatar_150" : {
                    user.avatar150 = reader.nextString();

                    break;
                }

                case "elocation" : {
                    // The elocation key is stored in enjoy_loc.
                    user.enjoy_loc = reader.nextString();

                    break;
                }

                case "avatar": {
                    user.avatar = reader.nextString();

                    break;
                }

                case "avatar_50" : {
                    user.avatar50 = reader.nextString();

                    break;
                }

                case "avatar_70":
                // Both spellings, "avatar_70" and "avatar70", fill the same avatar70 field.
                case "avatar70": {
                    user.avatar70 = reader.nextString();

                    break;
                }

                case "public_num": {
                    user.musicNum = reader.nextInt();
                    break;
                }

                case "follow_num": {
                    user.followNum = reader.nextInt();
                    break;
                }

                case "funs_num": {
                    // The funs_num key fills funNum.
                    user.funNum = reader.nextInt();
                    break;
                }

                case "liked_num": {
                    user.likedNum = reader.nextInt();
                    break;
                }

                case "collect_num" : {
                    user.collectNum = reader.nextInt();
                    break;
                }

                case "my_follow": {
                    // Only the integer 1 sets isFollowed here, and the same holds for isFans and
                    // verified below.
                    user.isFollowed = reader.nextInt() == 1;
                    break;
                }

                case "my_fans": {
                    user.isFans = reader.nextInt() == 1;
                    break;
                }

                case "is_musician": {
                    user.verified = reader.nextInt() == 1;

                    break;
                }

                // musician must be an object; a JSON null makes beginObject throw. When the key is
                // absent, user.musician is never assigned.
                case "musician" : {
                    // 开始读对象
                    reader.beginObject();

                    IntroData introData = new IntroData();

                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "intro" : {
                                introData.intro = reader.nextString();

                                break;
                            }

                            default: {
                                reader.skipValue();
                            }
                        }
                    }

                    // 对象读完成
                    user.musician = introData;

                    // This closes the nested object before the outer loop reads its next key.
                    reader.endObject();

                    break;
                }

                default:
                    reader.skipValue();
            }
        }

        // 对象读完成
        reader.endObject();

        return user;
    }
}
