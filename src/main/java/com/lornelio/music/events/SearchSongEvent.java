/*
 * Event that wraps the chosen Song, set through the constructor; the field stays public and can
 * still be reassigned.
 */
package com.lornelio.music.events;

import com.lornelio.music.models.Song;

/**
 * Posted (sticky) when a song is picked from the search results to publish.
 */
public class SearchSongEvent {
    public Song song;

    public SearchSongEvent(Song song) {
        this.song = song;
    }
}
