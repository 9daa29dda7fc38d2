/*
 * A clickable label for one SelectableItem. setData shows the item's name, coloured by whether it
 * is selected. A click anywhere on the view passes that item to the OnClassifySelectListener, if
 * one is set.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.fragments.HotFragment;

import unnamed.SelectableItem;

public class HotHeaderView extends LinearLayout implements View.OnClickListener {

	protected TextView nameView;

	public HotHeaderView(Context context) {
		super(context, null);
	}

	public HotHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public HotHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private SelectableItem data;

	protected void initClick() {
		setOnClickListener(this);
	}

	public void setData(SelectableItem data) {
		this.data = data;
		nameView.setText(data.name);
		// The colour is picked again on each setData, so calling it with an item whose isSelected
		// changed recolours the label.
		nameView.setTextColor(data.isSelected ? getResources().getColor(R.color.follow_text_color)
				: getResources().getColor(R.color.tab_text_select_color));
	}

	private HotFragment.OnClassifySelectListener listener;

	public void setListener(HotFragment.OnClassifySelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Before setData, data is null, and the listener receives null.
		if (listener != null) {
			listener.onSelect(data);
		}
	}
}
