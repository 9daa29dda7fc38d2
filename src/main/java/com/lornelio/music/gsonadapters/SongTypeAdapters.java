/*
 * Reads one JSON song object into a Song and an attached UserProfile. Scalar song keys are copied
 * by hand. The author's keys (uid, uname, avatar, is_musician, my_follow) go into the profile. The
 * activity value, and three entries under share_info, are handed to a plain Gson instance that
 * reads them by reflection into TopicItem and ShareInfo. The loop matches keys through its own
 * switch, so Song's @SerializedName annotations play no part here, and a renamed key must be
 * changed in both places.
 */
package com.lornelio.music.gsonadapters;

import com.lornelio.music.models.ShareInfo;
import com.lornelio.music.models.Song;

import java.io.IOException;

import unnamed.TopicItem;
import unnamed.UserProfile;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class SongTypeAdapters extends TypeAdapter<Song>{


    @Override
    public void write(JsonWriter writer, Song song) throws IOException {

    }

    @Override
    public Song read(JsonReader reader) throws IOException {
        Song song = new Song();
        UserProfile user = new UserProfile();
        // Because the profile is attached before parsing, song.user is non-null even when no
        // author keys are present.
        song.user = user;

        // A default Gson has no adapters registered, so ShareInfo is filled through its
        // @SerializedName keys (url, text, photo, description), and TopicItem through its own
        // field mapping. A new instance is built on every call to read.
        Gson gson = new Gson();

        // 开始读对象
        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id": {
                    song.id = reader.nextLong();

                    break;
                }

                case "sid" : {
                    song.songId = reader.nextLong();

                    break;
                }

                case "identify" : {
                    song.identify = reader.nextString();

                    break;
                }

                case "name" : {
                    song.songName = reader.nextString();

                    break;
                }

                case "singer" : {
                    song.singer = reader.nextString();

                    break;
                }

                case "stream" : {
                    song.songUrl = reader.nextString();

                    break;
                }

                case "photo" : {
                    song.photoUrl = reader.nextString();

                    break;
                }

                case "big_photo" : {
                    song.bigPhotoUrl = reader.nextString();

                    break;
                }

                case "small_photo" : {
                    song.thumbnailUrl = reader.nextString();

                    break;
                }

                case "content": {
                    song.content = reader.nextString();

                    break;
                }

                case "add_time" : {
                    // Unlike PlayList, song add_time is read as a long, so a non-numeric string
                    // here throws NumberFormatException.
                    song.addTime = reader.nextLong();

                    break;
                }

                case "is_liked" : {
                    // Each 0/1 flag in this switch turns true only for the integer 1.
                    song.isLiked = reader.nextInt() == 1;

                    break;
                }

                case "is_collected" : {
                    song.isCollected = reader.nextInt() == 1;

                    break;
                }

                case "liked_num" : {
                    song.likeNum = reader.nextInt();

                    break;
                }

                case "commented_num" : {
                    song.commentNum = reader.nextInt();

                    break;
                }

                case "collected_num" : {
                    song.collectNum = reader.nextInt();

                    break;
                }

                case "editor_pick" : {
                    // The editor_pick key is what fills isRecommend.
                    song.isRecommend = reader.nextInt() == 1;

                    break;
                }

                case "uid" : {
                    user.id = reader.nextLong();
                    break;
                }

                case "origin_stream" : {
                    song.originSongUrl = reader.nextString();

                    break;
                }

                case "uname" : {
                    user.name = reader.nextString();
                    break;
                }

                case "avatar" : {
                    user.avatar = reader.nextString();

                    break;
                }

                case "is_musician" : {
                    user.verified = reader.nextInt() == 1;

                    break;
                }

                case "my_follow" : {
                    user.isFollowed = reader.nextInt() == 1;

                    break;
                }

                case "activity" : {
                    // fromJson on the shared reader consumes exactly one value, the activity
                    // object, and leaves the reader positioned after it, so the outer loop
                    // continues normally. A JSON null yields a null topic.
                    song.topic = gson.fromJson(reader, TopicItem.class);

                    break;
                }

                // share_info must be an object. Each known platform key fills its own ShareInfo
                // field. The ShareInfo's shareChannel is not set from the key here; only the field
                // it lands in shows which platform it is for.
                case "share_info": {
                    // 开始读对象
                    reader.beginObject();

                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "wechat_contact": {
                                song.wechatShareInfo = gson.fromJson(reader, ShareInfo.class);


                                break;
                            }

                            case "wechat_moment": {
                                song.wechatMomentShareInfo = gson.fromJson(reader, ShareInfo.class);

                                break;
                            }

                            case "weibo" : {
                                song.weiboShareInfo = gson.fromJson(reader, ShareInfo.class);

                                break;
                            }

                            default:
                                // Platforms other than the three matched above are skipped in
                                // full.
                                reader.skipValue();
                        }
                    }

                    // 对象读完成
                    reader.endObject();

                    break;
                }

                default:
                    reader.skipValue();
            }
        }

        // 对象读完成
        reader.endObject();

        return song;
    }
}
