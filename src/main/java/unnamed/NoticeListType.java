/*
 * Gson type token for ArrayList of Notice, used by NoticeListCallback, which it holds.
 */
package unnamed;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class NoticeListType extends TypeToken<ArrayList<Notice>> {
    final NoticeListCallback owner;

    NoticeListType(NoticeListCallback owner) {
        this.owner = owner;
    }
}
