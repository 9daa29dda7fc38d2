/*
 * A SimpleDraweeView that loads remote or resource images through Fresco and can report the
 * decoded bitmap. The ImageRequest overload subscribes to the decoded image, passing the listener
 * to RemoteDraweeBitmapSubscriber, and also installs a drawee controller for display. The Uri
 * overload rewrites android.resource URIs into res form, keeps the result for getUri and installs
 * a controller. Both overloads reuse the old controller and the one shared controllerListener.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import unnamed.RemoteDraweeBitmapSubscriber;
import unnamed.RemoteDraweeControllerListener;

public class RemoteDraweeView extends SimpleDraweeView
{
  private static final String TAG = RemoteDraweeView.class.getSimpleName();
  private ControllerListener controllerListener = new RemoteDraweeControllerListener(this);
  private BitmapListener listener;
  private Uri uri;

  public RemoteDraweeView(Context context)
  {
    super(context);
  }

  public RemoteDraweeView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public RemoteDraweeView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public RemoteDraweeView(Context context, GenericDraweeHierarchy hierarchy)
  {
    super(context, hierarchy);
  }

  /**
   * Only the Uri overloads update this; a load by ImageRequest leaves the last Uri in place.
   */
  public Uri getUri()
  {
    return this.uri;
  }

  public void setUri(Uri uri)
  {
    setUri(uri, null);
  }

  public void setUri(ImageRequest imageRequest, BitmapListener listener)
  {
    if (imageRequest != null)
    {
      this.listener = listener;
      // The decoded image is fetched apart from the display controller so the listener can get a
      // Bitmap. CallerThreadExecutor runs the subscriber callbacks directly on the thread that
      // delivers the result.
      Fresco.getImagePipeline().fetchDecodedImage(imageRequest, getContext()).subscribe(new RemoteDraweeBitmapSubscriber(this, listener), CallerThreadExecutor.getInstance());
      try
      {
        setController(Fresco.newDraweeControllerBuilder()
            .setOldController(getController()).setControllerListener(this.controllerListener).setAutoPlayAnimations(false)
            .setImageRequest(imageRequest).build());
      }
      catch (Exception e)
      {
        // A failure to build the controller is printed and swallowed; setController is skipped, so
        // the previous controller stays.
        e.printStackTrace();
      }
    }
  }

  public void setUri(Uri uri, BitmapListener listener)
  {
    // A null or empty uri is ignored, and the stored listener and uri stay as they were.
    if ((uri != null) && (!TextUtils.isEmpty(uri.toString())))
    {
      this.listener = listener;
      String uriText = uri.toString();
      Context context = getContext();
      // Rewrite android.resource:// URIs into Fresco's res:// scheme
      if (uriText.startsWith("android.resource://"))
      {
        if (uri.getPath().startsWith("/drawable"))
        {
          int drawableIndex = uriText.lastIndexOf("drawable/");
          String drawableName = uriText.substring(drawableIndex + "drawable/".length());
          int resId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
          uri = Uri.parse("res://" + uri.getHost() + "/" + resId);
        }
        else
        {
          int schemeIndex = uriText.indexOf("://");
          int pathStart = schemeIndex + "://".length();
          uri = Uri.parse("res://" + uriText.substring(pathStart, uriText.length()));
        }
      }
      this.uri = Uri.parse(uri.toString());
      try
      {
        setController(Fresco.newDraweeControllerBuilder()
            .setOldController(getController()).setControllerListener(this.controllerListener).setUri(this.uri).build());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  public static abstract interface BitmapListener
  {
    public abstract void onBitmapLoaded(Bitmap bitmap);
  }
}
