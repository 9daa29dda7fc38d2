package unnamed;

import android.view.View;

import com.lornelio.music.fragments.CategoryDetailFragment_;

/**
 * Reload button. Showing the refresh state is the only action taken here.
 */
public class CategoryDetailReloadClickListener implements View.OnClickListener {
    final CategoryDetailFragment_ fragment;

    public CategoryDetailReloadClickListener(CategoryDetailFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.showRefreshing();
    }
}
