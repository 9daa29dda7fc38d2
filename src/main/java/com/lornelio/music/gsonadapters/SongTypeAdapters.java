package com.lornelio.music.gsonadapters;

import com.lornelio.music.models.ShareInfo;
import com.lornelio.music.models.Song;

import java.io.IOException;

import unnamed.TopicItem;
import unnamed.UserProfile;
import unnamed.anj;
import unnamed.aoh;
import unnamed.arw;
import unnamed.arz;

/**
 * Fills a Song plus its uploader profile from one flat set of keys. uid, uname, avatar,
 * is_musician and my_follow belong to the profile, while name is the song name.
 */
public class SongTypeAdapters extends aoh<Song>{


    @Override
    public void write(arz writer, Song song) throws IOException {

    }

    @Override
    public Song read(arw reader) throws IOException {
        Song song = new Song();
        UserProfile user = new UserProfile();
        // Attached before reading, so song.user is never null even when no profile keys arrive.
        song.user = user;

        // One instance serves every nested read in this call: activity and the three share
        // entries.
        anj gson = new anj();

        // 开始读对象
        reader.c();

        while (reader.e()) {
            switch (reader.g()) {
                case "id": {
                    song.id = reader.l();

                    break;
                }

                case "sid" : {
                    song.songId = reader.l();

                    break;
                }

                case "identify" : {
                    song.identify = reader.h();

                    break;
                }

                case "name" : {
                    song.songName = reader.h();

                    break;
                }

                case "singer" : {
                    song.singer = reader.h();

                    break;
                }

                case "stream" : {
                    song.songUrl = reader.h();

                    break;
                }

                case "photo" : {
                    song.photoUrl = reader.h();

                    break;
                }

                case "big_photo" : {
                    song.bigPhotoUrl = reader.h();

                    break;
                }

                case "small_photo" : {
                    song.thumbnailUrl = reader.h();

                    break;
                }

                case "content": {
                    song.content = reader.h();

                    break;
                }

                case "add_time" : {
                    song.addTime = reader.l();

                    break;
                }

                // Flags here count as true only for the value 1; other numbers, including 2, give
                // false.
                case "is_liked" : {
                    song.isLiked = reader.m() == 1;

                    break;
                }

                case "is_collected" : {
                    song.isCollected = reader.m() == 1;

                    break;
                }

                // Counts are stored as read, with no check for negative values.
                case "liked_num" : {
                    song.likeNum = reader.m();

                    break;
                }

                case "commented_num" : {
                    song.commentNum = reader.m();

                    break;
                }

                case "collected_num" : {
                    song.collectNum = reader.m();

                    break;
                }

                case "editor_pick" : {
                    song.isRecommend = reader.m() == 1;

                    break;
                }

                case "uid" : {
                    user.id = reader.l();
                    break;
                }

                case "origin_stream" : {
                    song.originSongUrl = reader.h();

                    break;
                }

                case "uname" : {
                    user.name = reader.h();
                    break;
                }

                case "avatar" : {
                    user.avatar = reader.h();

                    break;
                }

                case "is_musician" : {
                    user.verified = reader.m() == 1;

                    break;
                }

                case "my_follow" : {
                    user.isFollowed = reader.m() == 1;

                    break;
                }

                case "activity" : {
                    song.topic = gson.a(reader, TopicItem.class);

                    break;
                }

                // share_info holds one object per channel. wechat_contact, wechat_moment and weibo
                // each become a separate ShareInfo; a channel absent from the response leaves its
                // field null.
                case "share_info": {
                    // 开始读对象
                    reader.c();

                    while (reader.e()) {
                        switch (reader.g()) {
                            case "wechat_contact": {
                                song.wechatShareInfo = gson.a(reader, ShareInfo.class);


                                break;
                            }

                            case "wechat_moment": {
                                song.wechatMomentShareInfo = gson.a(reader, ShareInfo.class);

                                break;
                            }

                            case "weibo" : {
                                song.weiboShareInfo = gson.a(reader, ShareInfo.class);

                                break;
                            }

                            default:
                                reader.n();
                        }
                    }

                    // 对象读完成
                    reader.d();

                    break;
                }

                default:
                    // Unknown keys land here; a repeated known key overwrites the earlier value.
                    reader.n();
            }
        }

        // 对象读完成
        reader.d();

        return song;
    }
}
