/*
 * Click listener that reads the clicked view's tag as a song subcategory and reports it to the
 * popup's callback. Clicks are dropped while no callback is set.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.CategoryPopupView;

public class CategoryPopupClick implements View.OnClickListener {
    final CategoryPopupView popupView;

    public CategoryPopupClick(CategoryPopupView popupView) {
        this.popupView = popupView;
    }

    @Override
    public void onClick(View v) {
        if (CategoryPopupView.getCallback(popupView) != null) {
            CategoryPopupView.getCallback(popupView).onCategorySelected((SongCategory.SongSubCategory) v.getTag());
        }
    }
}
