/*
 * Reads a flat JSON comment object into a Comment and a UserProfile attached to it. The keys id,
 * content, add_time and touname fill the comment. The keys uid, avatar, name and is_musician fill
 * the author profile. The profile is created and linked before the loop, so comment.user is
 * non-null even when no author keys appear. Unknown keys are skipped.
 */
package com.lornelio.music.gsonadapters;

import java.io.IOException;

import unnamed.Comment;
import unnamed.UserProfile;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class CommentTypeAdapters extends TypeAdapter<Comment>{


    @Override
    public void write(JsonWriter writer, Comment comment) throws IOException {

    }

    @Override
    public Comment read(JsonReader reader) throws IOException {
        Comment comment = new Comment();
        // The author's fields sit at the same level as the comment's fields in the JSON, not
        // inside a nested object, so a single profile is filled in place while the loop runs.
        UserProfile user = new UserProfile();
        comment.user = user;

        // 开始读对象
        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id": {
                    // nextLong takes a JSON number or a quoted integer string; a fraction such as
                    // 1.5 throws NumberFormatException.
                    comment.id = reader.nextLong();
                    break;
                }

                case "content": {
                    comment.content = reader.nextString();
                    break;
                }

                case "add_time" : {
                    comment.addTime = reader.nextLong();
                    break;
                }

                case "uid" : {
                    user.id = reader.nextLong();
                    break;
                }

                case "avatar" : {
                    user.avatar = reader.nextString();
                    break;
                }

                case "name" : {
                    user.name = reader.nextString();
                    break;
                }

                case "is_musician" : {
                    // Only the integer 1 counts as verified, so 0 or 2 give false. A non-numeric
                    // value throws instead of defaulting.
                    user.verified = reader.nextInt() == 1;
                    break;
                }

                case "touname" : {
                    comment.replyUserName = reader.nextString();
                    break;
                }

                default:
                    // skipValue consumes the whole value, including any nested array or object, so
                    // the loop resumes on the next key.
                    reader.skipValue();
            }
        }

        // 对象读完成
        reader.endObject();

        return comment;
    }
}
