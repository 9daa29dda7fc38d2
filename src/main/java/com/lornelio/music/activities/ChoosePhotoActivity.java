/*
 * Lets the user pick a square region of an image and hands it on as a ChoosePhotoDoneEvent. The
 * generated subclass fills the view fields and intent extras, then calls initViews, which computes
 * the crop offset and starts ChoosePhotoLoadTask off the main thread. confirmCrop grabs the pinch
 * view's pixels, crops a screen-width square at cropOffset into a JniBitmapHolder and runs
 * ChoosePhotoBitmapTask. dispatchCroppedBitmap posts ChoosePhotoDoneTask to the main thread, and
 * finishWithResult, reached through finishWithEvent, posts the event and finishes. The static
 * helpers take the activity as a parameter so code outside the class can reach its private
 * members.
 */
package com.lornelio.music.activities;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lornelio.muawc.R;
import com.lornelio.music.events.ChoosePhotoDoneEvent;
import com.lornelio.music.views.CustomHeaderView;
import com.lornelio.music.views.TouchPinchImageView;
import com.rensabex.bitmap_operations32.JniBitmapHolder;

import unnamed.BitmapUtils;
import unnamed.ChoosePhotoBitmapTask;
import unnamed.ChoosePhotoDoneTask;
import unnamed.ChoosePhotoHeaderListener;
import unnamed.ChoosePhotoLoadTask;
import de.greenrobot.event.EventBus;
import unnamed.AppUtils;
import unnamed.RotateImageTask;
import unnamed.ThreadUtils;

public class ChoosePhotoActivity extends BaseActivity {


    private static final String className = ChoosePhotoActivity.class.getSimpleName();

    public String imageUri;

    public TouchPinchImageView pinchImageView;
    protected ImageView imageView;
    protected CustomHeaderView header;

    public ImageButton btnRotate;

    protected ChoosePhotoType photoType;

    /**
     * Read and written only through the static setBitmap and getBitmap pair in this class, and
     * recycled in onDestroy.
     */
    private Bitmap  bitmap      = null;

    private int     screenWidth;
    /**
     * Pixel row where the square crop starts. It is set once in initViews and reused by
     * confirmCrop.
     */
    private int             cropOffset;

    /**
     * Created in initViews. rotateBitmap reads its current bitmap, and getBitmapHolder exposes it.
     */
    private JniBitmapHolder bitmapHolder;

    protected void initViews() {
        bitmapHolder = new JniBitmapHolder();

        screenWidth = AppUtils.getScreenWidth(this);
        // Depends on screenWidth, so it must follow the line above.
        cropOffset = computeCropOffset();

        setupHeader();
        loadImageFromUri();
    }

    // Top edge of the square crop area, centred in the height left over
    public int computeCropOffset() {
        // Example: on a 1080 x 1920 screen where 98 dp is 294 px, |1920 - 1080| = 840, minus 294
        // is 546, and halving gives 273. Integer division drops any odd pixel.
        return (Math.abs(AppUtils.getScreenHeight(this) - screenWidth) - AppUtils.dpToPx(this, 98.0F)) / 2;
    }

    private void setupHeader() {
        header.setLeftBtnBackArrow();
        header.setContentTitleView(getString(R.string.choose_pic));
        header.setRightBtnText(getString(R.string.confirm));
        header.setCallbackListener(new ChoosePhotoHeaderListener(this));

    }

    public void onRotateClick(View view) {
        switch (view.getId()) {
            // This is the only id handled, so clicks from any other view do nothing.
            case R.id.btn_rotate:
                rotateBitmap(-90);
                break;
        }
    }

    public void confirmCrop() {
        // Keeps the rotate button disabled for the whole crop; finishWithResult turns it back on.
        setButtonEnabled(false);
        JniBitmapHolder holder = new JniBitmapHolder();

        Bitmap cropped = BitmapUtils.getViewBitmap(pinchImageView);

        // The crop height equals the screen width, which gives a square.
        int height = screenWidth;

        int w = AppUtils.getScreenWidth(this);


        // Crops from row cropOffset to cropOffset + screenWidth across the full width. With offset
        // 273 on a 1080-wide screen, that is the 1080 x 1080 block from row 273 to row 1353.
        holder.storeBitmap(cropped).cropBitmap(0, cropOffset, w, height + cropOffset);

        System.gc();
        // The view bitmap is recycled only after storeBitmap and cropBitmap have used it.
        cropped.recycle();

        Matrix matrix = new Matrix();
        matrix.postRotate(0);

        // The holder goes to the background task, and this method keeps no reference to it.
        ThreadUtils.execute(ChoosePhotoBitmapTask.create(this, holder));
    }
    private void dispatchCroppedBitmap(JniBitmapHolder holder) {
        // Takes the bitmap out of the holder and frees the holder's stored data, so each holder is
        // read only once here.
        Bitmap bitmap = holder.getBitmapAndFree();

        // The event carries the current photoType, which is null if no type extra was passed.
        ThreadUtils.postToMain(ChoosePhotoDoneTask.create(this, new ChoosePhotoDoneEvent(bitmap, photoType)));
    }

    private void finishWithResult(ChoosePhotoDoneEvent event) {
        setButtonEnabled(true);
        EventBus.getDefault().post(event);
        this.finish();
    }

    private void setButtonEnabled(boolean enabled) {
        // Only btnRotate changes; the header buttons are left as they are.
        btnRotate.setEnabled(enabled);
    }

    private void loadImageFromUri() {
        // If imageUri is null, nothing loads and the button stays disabled.
        setButtonEnabled(false);

        if (imageUri != null) {
            ThreadUtils.execute(new ChoosePhotoLoadTask(this));

        }
    }

    /**
     * Acts only when bitmapHolder.getBitmap() returns a bitmap. That bitmap is recycled first, and the
     * button stays disabled until the task re-enables it.
     */
    private void rotateBitmap(int degrees) {
        Bitmap bitmap = bitmapHolder.getBitmap();

        if (bitmap != null) {
            bitmap.recycle();
            btnRotate.setEnabled(false);
            ThreadUtils.execute(new RotateImageTask(this, degrees));
        }
    }

    /**
     * Returns its argument so a caller can assign the bitmap and use it in one expression.
     */
    public static Bitmap setBitmap(ChoosePhotoActivity activity, Bitmap bitmap) {
        activity.bitmap = bitmap;
        return bitmap;
    }

    public static Bitmap getBitmap(ChoosePhotoActivity activity) {
        return activity.bitmap;
    }



    public static int getCropOffset(ChoosePhotoActivity activity) {
        return activity.cropOffset;
    }
    public static JniBitmapHolder getBitmapHolder(ChoosePhotoActivity activity) {
        return activity.bitmapHolder;
    }

    public static void rotate(ChoosePhotoActivity activity, int degrees) {
        activity.rotateBitmap(degrees);
    }

    public static void enableButton(ChoosePhotoActivity activity, boolean enabled) {
        activity.setButtonEnabled(enabled);
    }

    public static void finishWithEvent(ChoosePhotoActivity activity, ChoosePhotoDoneEvent event) {
        activity.finishWithResult(event);
    }

    public static void dispatchBitmap(ChoosePhotoActivity activity, JniBitmapHolder holder) {
        activity.dispatchCroppedBitmap(holder);
    }

    public enum ChoosePhotoType {
        uploadAvatar("uploadAvatar"),
        changeAlbumCover("changeAlbumCover");

        public String value;

        ChoosePhotoType(String value) {
            this.value = value;
        }

        /**
         * Matches only the exact strings held in value. Unknown text gives null, and null text
         * throws NullPointerException from the string switch.
         */
        public static ChoosePhotoType fromValue(String text) {
            ChoosePhotoType result = null;
            switch (text) {
                case "uploadAvatar":
                    result = uploadAvatar;
                    break;
                case "changeAlbumCover":
                    result = changeAlbumCover;
                    break;
            }
            return result;
        }
    }

    public static String getClassName() {
        return className;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The catch also covers a bitmap that was never set, because calling recycle on null
        // throws.
        try {
            bitmap.recycle();
            bitmap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Placed after the try, so it runs whether or not recycling succeeded.
        BitmapUtils.releaseViewBitmap(pinchImageView);
    }
}
