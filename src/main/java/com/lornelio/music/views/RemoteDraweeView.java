package com.lornelio.music.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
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

  public RemoteDraweeView(Context paramContext)
  {
    super(paramContext);
  }

  public RemoteDraweeView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public RemoteDraweeView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  public RemoteDraweeView(Context paramContext, GenericDraweeHierarchy paramGenericDraweeHierarchy)
  {
    super(paramContext, paramGenericDraweeHierarchy);
  }

  public Uri getUri()
  {
    return this.uri;
  }

  public void setUri(Uri paramUri)
  {
    setUri(paramUri, (BitmapListener)null);
  }

  public void setUri(ImageRequest paramImageRequest, BitmapListener paramBitmapListener)
  {
    if (paramImageRequest != null)
    {
      this.listener = paramBitmapListener;
      Fresco.getImagePipeline().fetchDecodedImage(paramImageRequest, getContext()).subscribe(new RemoteDraweeBitmapSubscriber(this, paramBitmapListener), CallerThreadExecutor.getInstance());
      try
      {
        setController(((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
            .setOldController(getController())).setControllerListener(this.controllerListener).setAutoPlayAnimations(false))
            .setImageRequest(paramImageRequest).build());
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }

  public void setUri(Uri paramUri, BitmapListener paramBitmapListener)
  {
    if ((paramUri != null) && (!TextUtils.isEmpty(paramUri.toString())))
    {
      this.listener = paramBitmapListener;
      String str1 = paramUri.toString();
      Context localContext = getContext();
      // Rewrite android.resource:// URIs into Fresco's res:// scheme
      if (str1.startsWith("android.resource://"))
      {
        if (paramUri.getPath().startsWith("/drawable"))
        {
          int k = str1.lastIndexOf("drawable/");
          String str2 = str1.substring(k + "drawable/".length());
          int m = localContext.getResources().getIdentifier(str2, "drawable", localContext.getPackageName());
          paramUri = Uri.parse("res://" + paramUri.getHost() + "/" + m);
        }
        else
        {
          int i = str1.indexOf("://");
          int j = i + "://".length();
          paramUri = Uri.parse("res://" + str1.substring(j, str1.length()));
        }
      }
      this.uri = Uri.parse(paramUri.toString());
      try
      {
        setController(((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
            .setOldController(getController())).setControllerListener(this.controllerListener).setUri(this.uri).build());
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }

  public static abstract interface BitmapListener
  {
    public abstract void onBitmapLoaded(Bitmap paramBitmap);
  }
}
