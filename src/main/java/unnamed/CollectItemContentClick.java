/*
 * Click listener that sends every click to the collect item view's onItemClick, whichever view
 * raised it.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.CollectItemView_;

public class CollectItemContentClick implements View.OnClickListener {
    final CollectItemView_ itemView;

    public CollectItemContentClick(CollectItemView_ itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        itemView.onItemClick();
    }
}
