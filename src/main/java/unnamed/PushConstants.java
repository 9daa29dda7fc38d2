/*
 * String keys for the push client's broadcasts. ACTION_ values are intent actions a receiver
 * compares with intent.getAction(), and EXTRA_ values are the keys for reading that intent's
 * extras: registration id, title, content, JSON extras, notification id or connection state.
 * Intent actions and extra keys match by exact string, so each constant must equal the client's
 * string character for character.
 */
package unnamed;

/**
 * Actions and extras of the broadcasts the push client sends to the app's push receiver.
 */
public class PushConstants {
    public static final String ACTION_REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_DISMISSED = "cn.jpush.android.intent.NOTIFICATION_DISMISSED";
    public static final String ACTION_CUSTOM_MESSAGE = "cn.jpush.android.intent.CUSTOM_MESSAGE";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    /**
     * The key of EXTRA_CONTENT ends in MESSAGE, not CONTENT, so always read it through the
     * constant.
     */
    public static final String EXTRA_CONTENT = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_JSON_EXTRAS = "cn.jpush.android.EXTRA";
    /** An int: the id of the notification. */
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    /** A boolean: whether the push connection is up. */
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
}
