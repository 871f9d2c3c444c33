package app.callback;

/**
 * The type of a callback with no members; {@link DefaultCallback} implements it.
 */
public interface Callback {
}
