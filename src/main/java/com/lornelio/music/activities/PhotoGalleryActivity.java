/*
 * Shows the photos of one media bucket at a time and turns picks into the next step.
 * PhotoGalleryActivity_ binds the views and then calls initViews, which adds the grid fragment and
 * starts a background load of the buckets. The static accessors let that task and the posted
 * runnables read and set buckets and selectedBucket. Bus events carry bucket picks, photo picks,
 * refreshes after a camera shot, and the end of cropping, which closes the screen.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.events.ChoosePhotoDoneEvent;
import com.lornelio.music.events.PhotoBucketSelectEvent;
import com.lornelio.music.events.PhotoGalleryRefreshEvent;
import com.lornelio.music.events.PhotoGallerySelectEvent;
import com.lornelio.music.fragments.PhotoGalleryFragment;
import com.lornelio.music.fragments.PhotoGalleryFragment_;
import com.lornelio.music.views.PopupPhotoBucketsView;

import java.io.File;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import unnamed.ChoosePhotoRoute;
import unnamed.MediaAlbum;
import unnamed.PhotoGalleryInsertTask;
import unnamed.PhotoBucketLoadTask;
import unnamed.PhotoBucketReloadTask;
import unnamed.PhotoGalleryRefreshRunnable;
import unnamed.PhotoGalleryUpdateRunnable;
import unnamed.ThreadUtils;
import unnamed.UriRouter;

/**
 * Photo picker: the photos of one bucket in a grid, under a title that opens the bucket list. A
 * picked photo goes on to cropping with the type this screen was opened for; the grid's first
 * cell takes a new photo with the camera. The screen closes once the crop is done.
 */
public class PhotoGalleryActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult to pick out the camera's result.
     */
    private static final int REQUEST_CAMERA = 1;

    /**
     * Set from the "type" extra by PhotoGalleryActivity_ and passed unchanged to the crop route;
     * null when the extra is missing.
     */
    protected ChoosePhotoActivity.ChoosePhotoType type;

    protected TextView titleView;
    protected View overlayView;
    public PopupPhotoBucketsView bucketsView;

    private PhotoGalleryFragment galleryFragment;
    /**
     * Filled through setBuckets by the load tasks.
     */
    private ArrayList<MediaAlbum> buckets;
    /**
     * The bucket whose photos are shown; a pick sets it before the update runnable runs.
     */
    private MediaAlbum selectedBucket;

    /**
     * The file the camera writes the photo being taken to.
     */
    private Uri cameraUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the screen, until onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs once the views are bound. The buckets load in the background; the first one is then
     * shown.
     */
    protected void initViews() {
        // Created here and kept in galleryFragment, which showPhotos later fills.
        galleryFragment = PhotoGalleryFragment_.builder().build();
        showFragment(galleryFragment, R.id.fragment);
        ThreadUtils.execute(new PhotoBucketLoadTask(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The title toggles the bucket list; every other view id closes the screen.
            case R.id.title:
                if (bucketsView.getVisibility() == View.VISIBLE) {
                    hideBuckets();
                } else {
                    showBuckets();
                }
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * The overlay shown behind the list hides both of them again.
     */
    public void onOverlayTouched() {
        hideBuckets();
    }

    private void showBuckets() {
        // Overlay and list are always shown and hidden together.
        overlayView.setVisibility(View.VISIBLE);
        bucketsView.setVisibility(View.VISIBLE);
    }

    private void hideBuckets() {
        overlayView.setVisibility(View.GONE);
        bucketsView.setVisibility(View.GONE);
    }

    /**
     * The title shows the album name, and the grid fragment is handed the album.
     */
    public void showPhotos(MediaAlbum album) {
        titleView.setText(album.name);
        galleryFragment.setGallery(album);
    }

    /**
     * Records the bucket before showing it, so getSelectedBucket matches what is on screen.
     */
    private void selectBucket(MediaAlbum album) {
        selectedBucket = album;
        showPhotos(album);
    }

    /**
     * The bucket list posts this on a pick.
     */
    public void onEvent(PhotoBucketSelectEvent event) {
        // EventBus delivers this on the posting thread, so only the field is set here and the view
        // update is posted.
        selectedBucket = event.album;
        ThreadUtils.postToMain(new PhotoGalleryUpdateRunnable(this));
    }

    public void onEvent(PhotoGallerySelectEvent event) {
        // The camera cell is told apart by its exact uri string; any other uri is a photo sent on
        // to cropping.
        if ("nice://camera".equals(event.gallery.uri.toString())) {
            takePhoto();
        } else {
            UriRouter.open(this, ChoosePhotoRoute.buildUri(event.gallery.uri, type));
        }
    }

    /**
     * Posted from the background once a camera photo is in the media store.
     */
    public void onEvent(PhotoGalleryRefreshEvent event) {
        // The refresh runs through the posted runnable instead of in this handler.
        ThreadUtils.postToMain(new PhotoGalleryRefreshRunnable(this));
    }

    /**
     * Any done event closes the screen, whatever its source type.
     */
    public void onEvent(ChoosePhotoDoneEvent event) {
        finish();
    }

    private void takePhoto() {
        // The photo goes into the app's own pictures directory, named from the current time in
        // milliseconds, so each shot gets a new file.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        cameraUri = Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // The camera writes to cameraUri, and the result comes back to onActivityResult with
        // REQUEST_CAMERA.
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot or a missing cameraUri inserts nothing; otherwise the file and its name
        // are inserted in the background.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && cameraUri != null) {
            ThreadUtils.execute(new PhotoGalleryInsertTask(this, cameraUri, cameraUri.getLastPathSegment()));
        }
    }

    // Accessors used by the load tasks and the posted runnables.
    public static ArrayList<MediaAlbum> getBuckets(PhotoGalleryActivity activity) {
        return activity.buckets;
    }

    public static void setBuckets(PhotoGalleryActivity activity, ArrayList<MediaAlbum> buckets) {
        activity.buckets = buckets;
    }

    public static MediaAlbum getSelectedBucket(PhotoGalleryActivity activity) {
        return activity.selectedBucket;
    }

    public static void selectBucket(PhotoGalleryActivity activity, MediaAlbum album) {
        activity.selectBucket(album);
    }

    /**
     * Returns the same field as getSelectedBucket.
     */
    public static MediaAlbum getPhotos(PhotoGalleryActivity activity) {
        return activity.selectedBucket;
    }

    public static void dismissBuckets(PhotoGalleryActivity activity) {
        activity.hideBuckets();
    }

    public static void refreshGallery(PhotoGalleryActivity activity) {
        // The reload of the buckets runs through ThreadUtils.execute rather than on the calling
        // thread.
        ThreadUtils.execute(new PhotoBucketReloadTask(activity));
    }
}
