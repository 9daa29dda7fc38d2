/*
 * Wraps the picked album; the gallery stores it as the selected bucket and posts an update.
 */
package com.lornelio.music.events;

import unnamed.MediaAlbum;

/**
 * Posted when a photo bucket is picked from the bucket list.
 */
public class PhotoBucketSelectEvent {
    public MediaAlbum album;

    public PhotoBucketSelectEvent(MediaAlbum album) {
        this.album = album;
    }
}
