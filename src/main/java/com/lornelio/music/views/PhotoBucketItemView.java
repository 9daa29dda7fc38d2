/*
 * Shows one MediaAlbum as its name, with the count in brackets, and its thumbnail.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lombok.Getter;
import unnamed.MediaAlbum;

public class PhotoBucketItemView extends RelativeLayout {

	protected TextView nameView;
	protected RemoteDraweeView coverView;

	public PhotoBucketItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Getter
	private MediaAlbum data;

	public void setData(MediaAlbum data) {
		this.data = data;
		// A name Camera with count 12 reads "Camera (12)". A null thumbnail leaves the cover as it
		// was.
		nameView.setText(String.format("%s (%s)", data.name, data.count));
		if (data.thumbnailUri != null) {
			coverView.setUri(data.thumbnailUri);
		}
	}
}
