/*
 * Reacts to a sub-category choice by storing it and setting the title from its name, then hiding
 * the popup. It then shows the refresh spinner, scrolls the list to the top and reloads. refresh()
 * is called last, after the selection and title have been stored.
 */
package unnamed;

import com.lornelio.music.fragments.CategoryDetailFragment;

public class CategoryDetailCallback implements CategoryDetailFragment.OnCategorySelectedListener {

  final CategoryDetailFragment fragment;

  public CategoryDetailCallback(CategoryDetailFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onCategorySelected(SongCategory.SongSubCategory category) {
    CategoryDetailFragment.setSelectedCategory(fragment, category);
    CategoryDetailFragment.setTitleFrom(fragment,category.name);
    CategoryDetailFragment.hidePopupFrom(fragment);
    fragment.refreshLayout.setRefreshing(true);
    fragment.recyclerView.scrollToPosition(0);
    fragment.refresh();
  }

}
