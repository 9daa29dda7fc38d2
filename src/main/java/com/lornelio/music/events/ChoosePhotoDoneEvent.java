/*
 * Holds the cropped bitmap and its ChoosePhotoType; the gallery screen closes on any such event,
 * whatever its source.
 */
package com.lornelio.music.events;

import android.graphics.Bitmap;

import com.lornelio.music.activities.ChoosePhotoActivity;

/**
 * Carries the cropped photo and what it was chosen for.
 */
public class ChoosePhotoDoneEvent {
    public Bitmap bitmap;
    public ChoosePhotoActivity.ChoosePhotoType source;

    public ChoosePhotoDoneEvent(Bitmap bitmap, ChoosePhotoActivity.ChoosePhotoType source) {
        this.bitmap = bitmap;
        this.source = source;
    }
}
