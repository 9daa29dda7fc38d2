package unnamed;

import java.util.ArrayList;

/**
 * The subclass keeps ArrayList<Notice> as a type argument that survives erasure at runtime.
 */
class NoticeListType extends TypeToken<ArrayList<Notice>> {
    final NoticeListCallback owner;

    NoticeListType(NoticeListCallback owner) {
        this.owner = owner;
    }
}
