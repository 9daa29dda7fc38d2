/*
 * Click listener for an overlay view; it ignores which view was tapped and only calls closePopup
 * on the fragment it was built with.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.CategoryDetailFragment_;

/**
 * Overlay tap: closes the sub-category popup.
 */
public class CategoryDetailOverlayClickListener implements View.OnClickListener {
    final CategoryDetailFragment_ fragment;

    public CategoryDetailOverlayClickListener(CategoryDetailFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.closePopup();
    }
}
