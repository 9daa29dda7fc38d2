/*
 * Drawee controller listener that narrows the untyped image info to ImageInfo and forwards final
 * and intermediate image events to two overridable hooks, both empty here; failures are ignored.
 */
package unnamed;

import android.graphics.drawable.Animatable;

import com.lornelio.music.views.RemoteDraweeView;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class RemoteDraweeControllerListener extends BaseControllerListener
{
    final RemoteDraweeView view;

    public RemoteDraweeControllerListener(RemoteDraweeView view)
    {
        super();
        this.view = view;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable)
    {
        // The cast throws ClassCastException if a controller supplies info that is not an
        // ImageInfo; null passes through unchanged.
        this.onFinalImage(id, (ImageInfo)imageInfo, animatable);
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo)
    {
        this.onIntermediateImage(id, (ImageInfo)imageInfo);
    }

    @Override
    public void onFailure(String id, Throwable throwable)
    {

    }

    /**
     * Subclass hook reached from onFinalImageSet with the narrowed image info and the animatable.
     */
    public void onFinalImage(String id, ImageInfo imageInfo, Animatable animatable)
    {

    }

    /**
     * Subclass hook reached from onIntermediateImageSet for images shown before the final one.
     */
    public void onIntermediateImage(String id, ImageInfo imageInfo)
    {

    }
}
