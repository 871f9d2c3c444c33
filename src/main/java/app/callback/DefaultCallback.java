/*
 * A Callback implementation that declares no members beyond an empty constructor.
 */
package app.callback;

public class DefaultCallback implements Callback {

    public DefaultCallback() {
    }
}
