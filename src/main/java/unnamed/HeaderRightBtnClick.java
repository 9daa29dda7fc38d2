/*
 * Same forwarding as the other header click listeners; a change to what the right button does
 * belongs in handleClick, not here.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.CustomHeaderView_;

/**
 * Shares handleClick with the other header listeners; the clicked view is passed through.
 */
public class HeaderRightBtnClick implements View.OnClickListener {
    final CustomHeaderView_ headerView;

    public HeaderRightBtnClick(CustomHeaderView_ headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        headerView.handleClick(v);
    }
}
