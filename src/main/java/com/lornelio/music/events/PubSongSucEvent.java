/*
 * Plain event holder with no constructor: the poster fills both flags and both share infos by
 * hand, and any it leaves unset stay false or null.
 */
package com.lornelio.music.events;

import com.lornelio.music.models.ShareInfo;

/**
 * Posted after a song was published, with the share choices and what to share.
 */
public class PubSongSucEvent {
    public boolean hasShared;
    public boolean hasPublished;
    public ShareInfo songShareInfo;
    public ShareInfo otherShareInfo;
}
