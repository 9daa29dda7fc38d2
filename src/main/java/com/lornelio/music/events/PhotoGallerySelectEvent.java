/*
 * Event object whose only content is the tapped photo, held in a public field the poster sets.
 */
package com.lornelio.music.events;

import unnamed.MediaPhoto;

/**
 * Posted when a photo of the gallery grid is tapped.
 */
public class PhotoGallerySelectEvent {
    public MediaPhoto gallery;
}
