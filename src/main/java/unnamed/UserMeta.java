/*
 * Immutable user identity made of ID, email and name, any of which may be null. EMPTY holds all
 * nulls, and isEmpty is true only when all three are null.
 */
package unnamed;

public class UserMeta {
    public final String userId;
    public final String userEmail;
    public final String userName;

    public static final UserMeta EMPTY = new UserMeta();

    public UserMeta() {
        this(null, null, null);
    }

    public UserMeta(String userId, String userEmail, String userName) {
        this.userId = userId;
        this.userEmail = userEmail;
        this.userName = userName;
    }

    public boolean isEmpty() {
        return userId == null && userEmail == null && userName == null;
    }
}
