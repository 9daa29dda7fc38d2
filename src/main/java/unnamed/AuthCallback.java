package unnamed;

public interface AuthCallback {
    /**
     * QqAuthListener may call onError with a plain Exception that has no message.
     */
    void onSuccess(SocialUser user);
    void onError(Exception e);
}
