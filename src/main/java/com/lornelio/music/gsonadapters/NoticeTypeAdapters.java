package com.lornelio.music.gsonadapters;

import java.io.IOException;

import unnamed.Notice;
import unnamed.UserProfile;
import unnamed.aoh;
import unnamed.arw;
import unnamed.arz;

/**
 * Fills a Notice, its sender profile and an optional related object from the notice keys.
 */
public class NoticeTypeAdapters extends aoh<Notice>{

    @Override
    public void write(arz writer, Notice notice) throws IOException {
    }

    @Override
    public Notice read(arw reader) throws IOException {
        Notice notice = new Notice();
        // Attached before reading, so notice.user is never null even if no user keys appear.
        UserProfile user = new UserProfile();
        notice.user = user;


        // 开始读对象
        reader.c();

        while (reader.e()) {
            switch (reader.g()) {
                case "notice_id": {
                    notice.id = reader.l();
                    break;
                }

                // Note the crossover: content becomes the action text, while sub_content below
                // fills notice.content.
                case "content": {
                    notice.action = reader.h();
                    break;
                }

                case "add_time" : {
                    notice.addTime = reader.l();

                    break;
                }

                case "sub_content" : {
                    notice.content = reader.h();

                    break;
                }

                case "user_id" : {
                    user.id = reader.l();
                    break;
                }

                case "user_name" : {
                    user.name = reader.h();
                    break;
                }

                case "user_avatar" : {
                    user.avatar = reader.h();

                    break;
                }

                case "is_musician" : {
                    user.verified = reader.m() == 1;

                    break;
                }

                // relate_obj is a nested object with its own keys; only id and photo are kept.
                case "relate_obj" : {
                    // 开始读对象
                    reader.c();

                    // A fresh object is made per relate_obj key, so a repeated key replaces the
                    // earlier one. Without the key, relateData is never assigned here.
                    Notice.RelatedObject relatedObject = new Notice.RelatedObject();

                    while (reader.e()) {
                        switch (reader.g()) {
                            case "id": {
                                relatedObject.id = reader.l();

                                break;
                            }

                            case "photo" : {
                                relatedObject.photoUri = reader.h();

                                break;
                            }

                            default: {
                                reader.n();
                            }
                        }
                    }

                    // 对象读完成
                    notice.relateData = relatedObject;

                    reader.d();

                    break;
                }

                case "jump_url" : {
                    notice.url = reader.h();

                    break;
                }

                default:
                    reader.n();
            }
        }

        // 对象读完成
        reader.d();


        return notice;
    }
}
