package callback;

/**
 * Listener for the outcome of the real-name check; AuthenticationDialog accepts one but calls none.
 */
public interface AuthResult {
}
