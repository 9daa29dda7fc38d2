package com.lornelio.music.gsonadapters;

import com.lornelio.music.models.PlayList;

import java.io.IOException;

import unnamed.aoh;
import unnamed.arw;
import unnamed.arz;

/**
 * Fills a PlayList. add_time is read as text here because PlayList.addTime is a String, unlike the
 * numeric add_time in Song and Comment.
 */
public class PlayListTypeAdapters extends aoh<PlayList> {

    @Override
    public void write(arz writer, PlayList playList) throws IOException {

    }

    @Override
    public PlayList read(arw reader) throws IOException {
        PlayList playList = new PlayList();

        reader.c();

        while (reader.e()) {
            switch (reader.g()) {
                case "id":
                    playList.id = reader.l();

                    break;

                case "subject":
                    playList.title = reader.h();

                    break;

                case "add_time":
                    playList.addTime = reader.h();

                    break;

                case "uid":
                    playList.uid = reader.l();

                    break;

                case "is_collected":
                    // Only 1 means collected; any other number gives false.
                    playList.isCollected = reader.m() == 1;

                    break;

                case "playtimes":
                    playList.playTimes = reader.l();

                    break;

                case "photo":
                    playList.photoUrl = reader.h();

                    break;

                case "description":
                    playList.description = reader.h();

                    break;

                // share is a nested object; only its wechat entry is kept, as shareUrl, and every
                // other key goes to the else branch.
                case "share":
                    reader.c();

                    while (reader.e()) {
                        if ("wechat".equals(reader.g())) {
                            playList.shareUrl = reader.h();

                        } else {
                            reader.n();
                        }
                    }

                    reader.d();

                    break;

                default:
                    reader.n();
            }
        }

        // 对象读完成
        reader.d();

        return playList;
    }
}
