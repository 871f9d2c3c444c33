package callback;

/**
 * Listener for the outcome of the real-name check; AuthenticationDialog calls it once the check has passed.
 */
public interface AuthResult {
    void onAuthSuccess();
}
