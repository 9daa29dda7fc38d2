/*
 * Lists the three supported social platforms, each with the string key used in maps and lookups.
 */
package unnamed;

public enum Platform {
    qq("qq"),
    weibo("weibo"),
    wechat("wechat");

    public String key;

    Platform(String key){
        this.key = key;
    }

    /**
     * Returns null for an unknown key; a null key throws NullPointerException from the string
     * switch.
     */
    public static Platform fromKey(String key){
        Platform platform = null;
        switch (key){
            case "weibo":
                platform = weibo;
                break;
            case "wechat":
                platform = wechat;
                break;
            case "qq":
                platform = qq;
                break;
        }
        return  platform;
    }
}
