/*
 * Carries only the deleted song's id, set directly on the public field.
 */
package com.lornelio.music.events;

/**
 * Posted after the server deleted a song; lists drop the song with this id.
 */
public class DeleteSongEvent {
    public long songId;
}
