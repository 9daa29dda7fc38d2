/*
 * Vertical list of subcategory rows. setData inflates one view_category_list_item per
 * SongSubCategory, each 53dp tall and showing the subcategory name. Every row shares one
 * CategoryPopupClick listener and carries its subcategory as the view tag. The callback set by
 * setCallback is exposed to outside code through the static getCallback.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.fragments.CategoryDetailFragment;

import java.util.List;

import unnamed.AppUtils;
import unnamed.CategoryPopupClick;
import unnamed.SongCategory;

public class CategoryPopupView extends LinearLayout
{

    private CategoryDetailFragment.OnCategorySelectedListener callback;

    /**
     * One listener instance serves every row, and the clicked row's tag carries its subcategory.
     */
    private View.OnClickListener itemClickListener = new CategoryPopupClick(this);

    public CategoryPopupView(Context context)
    {
        this(context, null);
    }

    public CategoryPopupView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CategoryPopupView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setData(List<SongCategory.SongSubCategory> rows)
    {
        // A null or empty list leaves the view unchanged.
        if (rows == null || rows.size() == 0)
        {
            return;
        }
        // Rows inflated with a null parent lose their XML layout params, so each row gets these
        // explicit full-width, 53dp params.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getContext(), 53.0F));
        // Rows are appended without clearing earlier ones. Calling setData with 3 rows and then
        // with 2 leaves 5 rows.
        for (int i = 0; i < rows.size(); i++)
        {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_category_list_item, null);

            TextView name = (TextView) view.findViewById(R.id.title_name);
            name.setText(rows.get(i).name);
            view.setOnClickListener(itemClickListener);
            view.setTag(rows.get(i));
            view.setLayoutParams(params);
            addView(view);
        }
    }

    public void setCallback(CategoryDetailFragment.OnCategorySelectedListener callback)
    {
        this.callback = callback;
    }

    public static CategoryDetailFragment.OnCategorySelectedListener getCallback(CategoryPopupView categoryPopupView)
    {
        return categoryPopupView.callback;
    }
}
