package listener;

/**
 * Set on a player info dialog for follow changes made from it; the dialog only stores it.
 */
public interface FollowOrUnFollowUserListener {
}
