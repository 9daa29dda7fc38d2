/*
 * Gson type token for ArrayList of SelectableItem, which lets fromJson build that generic list; it
 * holds the HotFragment it was made with.
 */
package unnamed;

import com.lornelio.music.fragments.HotFragment;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

public class HotItemListType extends TypeToken<ArrayList<SelectableItem>> {
    final HotFragment fragment;

    public HotItemListType(HotFragment fragment) {
        this.fragment = fragment;
    }
}
