/*
 * Event holding one unread count in a public int that defaults to 0.
 */
package com.lornelio.music.events;

/**
 * Number of follow-feed songs not seen yet; above 0 the follow tab shows its mark.
 */
public class UnreadFeedEvent {
    public int count;
}
