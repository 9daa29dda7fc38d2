/*
 * On click, builds an intent for the category list activity that carries the category view's data
 * as its category, then starts that activity from the view's own context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lornelio.music.activities.CategoryListActivity_;
import com.lornelio.music.views.DiscoverCategoryView;

public class DiscoverCategoryClick implements View.OnClickListener {
    final DiscoverCategoryView categoryView;

    public DiscoverCategoryClick(DiscoverCategoryView categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = CategoryListActivity_.intent(categoryView.getContext())
                .category(DiscoverCategoryView.getData(categoryView)).get();
        categoryView.getContext().startActivity(intent);
    }
}
