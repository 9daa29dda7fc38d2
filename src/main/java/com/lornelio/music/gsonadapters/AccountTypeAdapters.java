/*
 * Turns one JSON object into a ThirdPartyAccount using Gson's streaming reader. Four known keys
 * are copied into fields, and every other key has its value skipped, nested objects included.
 */
package com.lornelio.music.gsonadapters;

import java.io.IOException;

import unnamed.ThirdPartyAccount;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import unnamed.Platform;

public class AccountTypeAdapters extends TypeAdapter<ThirdPartyAccount>{


    @Override
    public void write(JsonWriter writer, ThirdPartyAccount account) throws IOException {

    }

    @Override
    public ThirdPartyAccount read(JsonReader reader) throws IOException {
        // Any key that is absent leaves its field at whatever value the no-arg constructor gives
        // it.
        ThirdPartyAccount account = new ThirdPartyAccount();

        reader.beginObject();

        while(reader.hasNext()) {
            // Keys are matched exactly, so case matters. Every unmatched key must still have its
            // value consumed by skipValue; otherwise the next nextName call would find a value
            // instead of a name and throw.
            switch (reader.nextName()) {
                case "platform":
                    account.platform = Platform.fromKey(reader.nextString());

                    break;

                case "access_token":
                    account.token = reader.nextString();

                    break;

                case "is_main":
                    // Only the exact string "yes" gives true, so "no", "Yes" and "" all give
                    // false. A JSON boolean here makes nextString throw IllegalStateException.
                    account.isMainAccount = "yes".equals(reader.nextString());

                    break;

                case "pid":
                    account.pid = reader.nextString();

                    break;

                default:
                    reader.skipValue();
            }
        }

        reader.endObject();

        return account;
    }
}
