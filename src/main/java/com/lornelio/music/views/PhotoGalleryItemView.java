/*
 * A grid cell for one MediaPhoto. setData shows the photo's uri, or a white camera icon from
 * resources when the uri is the camera marker. A tap on the image posts a PhotoGallerySelectEvent
 * carrying that photo on the default EventBus.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lornelio.muawc.R;
import com.lornelio.music.events.PhotoGallerySelectEvent;

import unnamed.BitmapUtils;
import de.greenrobot.event.EventBus;
import unnamed.MediaPhoto;

public class PhotoGalleryItemView extends RelativeLayout implements View.OnClickListener {

	private static final String TAG = MediaPhoto.class.getSimpleName();
	protected RemoteDraweeView imageView;

	public PhotoGalleryItemView(Context context) {
		super(context, null);
	}

	public PhotoGalleryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void initClick() {
		imageView.setOnClickListener(this);
	}

	private MediaPhoto data;

	public void setData(MediaPhoto data) {
		this.data = data;
		try {
			// The whole uri text must equal the camera marker; any other uri is loaded as it is.
			if (data.uri.toString().equals("nice://camera")) {
				Uri uri = BitmapUtils.getResourceUri(getContext().getApplicationContext(),
						R.drawable.icon_camera_in_layer_white);
				imageView.setUri(uri);
			} else {
				Uri uri = data.uri;
				imageView.setUri(uri);
			}
		} catch (Exception e) {
			// A null data or uri ends up here and leaves the image unchanged.
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Before setData, the event carries a null photo; any exception while posting is printed.
		try {
			PhotoGallerySelectEvent event = new PhotoGallerySelectEvent();
			event.gallery = data;
			EventBus.getDefault().post(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
