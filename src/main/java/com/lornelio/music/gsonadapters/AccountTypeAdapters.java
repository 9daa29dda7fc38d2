package com.lornelio.music.gsonadapters;

import java.io.IOException;

import unnamed.ThirdPartyAccount;
import unnamed.aoh;
import unnamed.arw;
import unnamed.arz;
import unnamed.Platform;

/**
 * Builds a ThirdPartyAccount from the keys platform, access_token, is_main and pid; fields whose
 * key is absent keep their defaults.
 */
public class AccountTypeAdapters extends aoh<ThirdPartyAccount>{


    @Override
    public void write(arz writer, ThirdPartyAccount account) throws IOException {

    }

    @Override
    public ThirdPartyAccount read(arw reader) throws IOException {
        ThirdPartyAccount account = new ThirdPartyAccount();

        reader.c();

        while(reader.e()) {
            switch (reader.g()) {
                case "platform":
                    account.platform = Platform.fromKey(reader.h());

                    break;

                case "access_token":
                    account.token = reader.h();

                    break;

                case "is_main":
                    // Only the exact string "yes" marks the main account; any other value,
                    // including null, gives false.
                    account.isMainAccount = "yes".equals(reader.h());

                    break;

                case "pid":
                    account.pid = reader.h();

                    break;

                default:
                    reader.n();
            }
        }

        reader.d();

        return account;
    }
}
