/*
 * Reads one JSON notification into a Notice and a UserProfile attached to it. Top-level keys fill
 * either the notice or the user. The nested relate_obj object is read by an inner loop into a
 * Notice.RelatedObject. Keys the adapter doesn't recognise are skipped at both levels. The user
 * profile is linked before parsing, so it exists even when the JSON holds no user keys.
 */
package com.lornelio.music.gsonadapters;

import java.io.IOException;

import unnamed.Notice;
import unnamed.UserProfile;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class NoticeTypeAdapters extends TypeAdapter<Notice>{

    @Override
    public void write(JsonWriter writer, Notice notice) throws IOException {
    }

    @Override
    public Notice read(JsonReader reader) throws IOException {
        Notice notice = new Notice();
        UserProfile user = new UserProfile();
        notice.user = user;


        // 开始读对象
        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "notice_id": {
                    notice.id = reader.nextLong();
                    break;
                }

                case "content": {
                    // JSON "content" is stored in notice.action, while "sub_content" below goes
                    // into notice.content. Keep this cross-mapping in mind when adding fields.
                    notice.action = reader.nextString();
                    break;
                }

                case "add_time" : {
                    notice.addTime = reader.nextLong();

                    break;
                }

                case "sub_content" : {
                    notice.content = reader.nextString();

                    break;
                }

                case "user_id" : {
                    user.id = reader.nextLong();
                    break;
                }

                case "user_name" : {
                    user.name = reader.nextString();
                    break;
                }

                case "user_avatar" : {
                    user.avatar = reader.nextString();

                    break;
                }

                case "is_musician" : {
                    user.verified = reader.nextInt() == 1;

                    break;
                }

                // The value must be a JSON object; a null or a string here makes beginObject throw
                // IllegalStateException. When the key is missing, relateData is never assigned by
                // this method.
                case "relate_obj" : {
                    // 开始读对象
                    reader.beginObject();

                    Notice.RelatedObject relatedObject = new Notice.RelatedObject();

                    // Only id and photo are kept from the nested object. Other keys are skipped so
                    // the inner loop stays on key boundaries.
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "id": {
                                relatedObject.id = reader.nextLong();

                                break;
                            }

                            case "photo" : {
                                relatedObject.photoUri = reader.nextString();

                                break;
                            }

                            default: {
                                reader.skipValue();
                            }
                        }
                    }

                    // 对象读完成
                    notice.relateData = relatedObject;

                    // This closes the nested object, so the outer loop's next hasNext and nextName
                    // see the outer object's remaining keys.
                    reader.endObject();

                    break;
                }

                case "jump_url" : {
                    notice.url = reader.nextString();

                    break;
                }

                default:
                    reader.skipValue();
            }
        }

        // 对象读完成
        reader.endObject();


        return notice;
    }
}
