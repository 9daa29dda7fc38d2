/*
 * Carries the edited fields in two public fields with no constructor, so posters set them
 * directly.
 */
package com.lornelio.music.events;

/**
 * Posted after the name or the description was saved; the field that was not edited stays null.
 */
public class ChangeUserNameAndDesEvent {
    public String name;
    public String description;
}
