package com.lornelio.music.events;

import unnamed.MediaBucket;

/**
 * Posted when a photo of the gallery grid is tapped.
 */
public class PhotoGallerySelectEvent {
    public MediaBucket gallery;
}
