/*
 * Identical in body to the content, play-animation and right-button listeners, so handleClick
 * distinguishes them only by the view object it receives.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.CustomHeaderView_;

/**
 * Passes the clicked view to the header's shared handleClick, as the other header listeners do.
 */
public class HeaderLeftBtnClick implements View.OnClickListener {
    final CustomHeaderView_ headerView;

    public HeaderLeftBtnClick(CustomHeaderView_ headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        headerView.handleClick(v);
    }
}
