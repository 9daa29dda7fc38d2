/*
 * Item-click listener for the photo bucket list. It maps the clicked position to a bucket through
 * the popup's adapter and passes that bucket to the popup's bucket listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lornelio.music.views.PopupPhotoBucketsView;

public class PopupPhotoBucketsItemClick implements AdapterView.OnItemClickListener {
    final PopupPhotoBucketsView popupView;

    public PopupPhotoBucketsItemClick(PopupPhotoBucketsView popupView) {
        this.popupView = popupView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PopupPhotoBucketsView.accessBucketListener(popupView).onBucketSelected(PopupPhotoBucketsView.accessBucketAdapter(popupView).getBucket(position));
    }
}
