/*
 * Public mutable fields for one notice, with the related item nested as RelatedObject; any field
 * left unfilled keeps its default, 0 or null.
 */
package unnamed;

/**
 * One entry of the notice list, filled by NoticeTypeAdapters. user is the one who acted, url the
 * page a tap opens.
 */
public class Notice {
    public long id;
    public String action;
    public String content;
    public long addTime;
    public UserProfile user;
    public RelatedObject relateData;
    public String url;

    /**
     * The song or list the notice is about, shown as a thumbnail.
     */
    public static class RelatedObject {
        public long id;
        public String photoUri;
    }
}
