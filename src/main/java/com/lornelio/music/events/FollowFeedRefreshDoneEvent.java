package com.lornelio.music.events;

/**
 * Posted when the follow feed has reloaded its first page, so the unread mark can be cleared.
 */
public class FollowFeedRefreshDoneEvent {
}
