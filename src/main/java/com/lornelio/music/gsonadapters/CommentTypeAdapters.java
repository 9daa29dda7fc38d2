package com.lornelio.music.gsonadapters;

import java.io.IOException;

import unnamed.Comment;
import unnamed.UserProfile;
import unnamed.aoh;
import unnamed.arw;
import unnamed.arz;

/**
 * Fills a Comment and the UserProfile nested in it from one flat set of keys.
 */
public class CommentTypeAdapters extends aoh<Comment>{


    @Override
    public void write(arz writer, Comment comment) throws IOException {

    }

    @Override
    public Comment read(arw reader) throws IOException {
        Comment comment = new Comment();
        // The profile is attached before reading, so comment.user is never null even when no user
        // keys arrive.
        UserProfile user = new UserProfile();
        comment.user = user;

        // 开始读对象
        reader.c();

        while (reader.e()) {
            switch (reader.g()) {
                case "id": {
                    comment.id = reader.l();
                    break;
                }

                case "content": {
                    comment.content = reader.h();
                    break;
                }

                case "add_time" : {
                    comment.addTime = reader.l();
                    break;
                }

                case "uid" : {
                    user.id = reader.l();
                    break;
                }

                case "avatar" : {
                    user.avatar = reader.h();
                    break;
                }

                case "name" : {
                    user.name = reader.h();
                    break;
                }

                case "is_musician" : {
                    // Only the value 1 counts as verified; 0 or any other number gives false.
                    user.verified = reader.m() == 1;
                    break;
                }

                case "touname" : {
                    comment.replyUserName = reader.h();
                    break;
                }

                // Keys not named above fall here; a repeated known key overwrites the earlier
                // value.
                default:
                    reader.n();
            }
        }

        // 对象读完成
        reader.d();

        return comment;
    }
}
