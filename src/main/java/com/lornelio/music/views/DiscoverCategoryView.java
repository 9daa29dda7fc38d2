/*
 * Shows one SongCategory as a cover image and a name. A click anywhere on the view goes to a
 * DiscoverCategoryClick built with this view.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lombok.Getter;
import unnamed.DiscoverCategoryClick;
import unnamed.SongCategory;

public class DiscoverCategoryView extends RelativeLayout {

	protected RemoteDraweeView coverView;
	protected TextView nameView;

	@Getter
	private SongCategory data;

	public DiscoverCategoryView(Context context) {
		super(context);
	}

	public DiscoverCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DiscoverCategoryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * coverView and nameView must already be bound; a null category throws on data.photoUri.
	 */
	public void setData(SongCategory data) {

		this.data = data;

		coverView.setUri(Uri.parse(data.photoUri));
		nameView.setText(data.name);
	}

	protected void initListeners() {
		setOnClickListener(clickListener);
	}
	
	/**
	 * Created as a field initialiser, so it exists before onViewChanged calls initListeners.
	 */
	private OnClickListener clickListener = new DiscoverCategoryClick(this);

	/**
	 * Static bridge for DiscoverCategoryClick, which cannot reach the private data.
	 */
	public static SongCategory getData(DiscoverCategoryView view) {
		return view.data;
	}
}
