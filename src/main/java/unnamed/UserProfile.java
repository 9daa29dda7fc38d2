/*
 * Plain public fields with no logic. Because it is Serializable, every field type must be
 * serializable too, including IntroData. With no serialVersionUID declared, changing the fields
 * makes previously serialized instances unreadable.
 */
package unnamed;

import java.io.Serializable;

/**
 * A user as the server describes it; filled by UserTypeAdapters. Serializable, because it travels
 * in intent extras and inside a parcelled Song.
 */
public class UserProfile implements Serializable {
    public long id;
    public String name;
    public String location;
    public String description;
    public String gender;

    public String avatar;
    public String avatar50;
    public String avatar70;
    public String avatar90;
    public String avatar150;

    /**
     * City id of location, as the server's location list numbers it.
     */
    public String enjoy_loc;

    public int musicNum;
    public int followNum;
    public int funNum;
    public int likedNum;
    public int collectNum;

    /**
     * Relative to the logged-in user: isFollowed when they follow this user, isFans when this user
     * follows them.
     */
    public boolean isFollowed;
    public boolean isFans;

    public boolean verified;
    public IntroData musician;
}
