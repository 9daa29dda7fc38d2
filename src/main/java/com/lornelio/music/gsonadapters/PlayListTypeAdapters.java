/*
 * Reads one JSON playlist object into a PlayList. The flat keys map to scalar fields, and one
 * nested share object supplies the share link. Unrecognised keys, at either level, are skipped so
 * the reader stays aligned on key boundaries.
 */
package com.lornelio.music.gsonadapters;

import com.lornelio.music.models.PlayList;

import java.io.IOException;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class PlayListTypeAdapters extends TypeAdapter<PlayList> {

    @Override
    public void write(JsonWriter writer, PlayList playList) throws IOException {

    }

    @Override
    public PlayList read(JsonReader reader) throws IOException {
        PlayList playList = new PlayList();

        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id":
                    playList.id = reader.nextLong();

                    break;

                case "subject":
                    playList.title = reader.nextString();

                    break;

                case "add_time":
                    // Here add_time is read as a string. nextString also accepts a JSON number and
                    // returns its text, for example 1500000000 becomes "1500000000", so either
                    // form parses.
                    playList.addTime = reader.nextString();

                    break;

                case "uid":
                    playList.uid = reader.nextLong();

                    break;

                case "is_collected":
                    // Only the integer 1 sets isCollected. Any other number gives false.
                    playList.isCollected = reader.nextInt() == 1;

                    break;

                case "playtimes":
                    playList.playTimes = reader.nextLong();

                    break;

                case "photo":
                    playList.photoUrl = reader.nextString();

                    break;

                case "description":
                    playList.description = reader.nextString();

                    break;

                // The share value must be an object. Only its "wechat" entry is kept, as shareUrl;
                // entries under other keys are skipped.
                case "share":
                    reader.beginObject();

                    while (reader.hasNext()) {
                        // nextName is consumed by the test itself, so the else branch only has to
                        // skip the value that follows.
                        if ("wechat".equals(reader.nextName())) {
                            playList.shareUrl = reader.nextString();

                        } else {
                            reader.skipValue();
                        }
                    }

                    reader.endObject();

                    break;

                default:
                    reader.skipValue();
            }
        }

        // 对象读完成
        reader.endObject();

        return playList;
    }
}
