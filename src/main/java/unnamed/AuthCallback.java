/*
 * Receives the outcome of a social login: the user on success, otherwise the exception.
 */
package unnamed;

public interface AuthCallback {
    void onSuccess(SocialUser user);
    void onError(Exception e);
}
