/*
 * Event carrying the new UserProfile in a public field, with no constructor.
 */
package com.lornelio.music.events;

import unnamed.UserProfile;

/**
 * Posted after the logged-in user's profile changed on the server.
 */
public class UpdateProfileEvent {
    public UserProfile profile;
}
