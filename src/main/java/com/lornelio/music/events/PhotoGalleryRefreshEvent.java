package com.lornelio.music.events;

/**
 * Posted after a new photo was added to the media store, so the gallery reloads.
 */
public class PhotoGalleryRefreshEvent {
}
