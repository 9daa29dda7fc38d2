/*
 * Gson TypeToken subclass that yields the ArrayList<TopicItem> type used by TopicListCallback.
 */
package unnamed;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class TopicListTypeToken extends TypeToken<ArrayList<TopicItem>> {
    final TopicListCallback owner;

    TopicListTypeToken(TopicListCallback owner) {
        this.owner = owner;
    }
}
