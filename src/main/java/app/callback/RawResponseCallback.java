/*
 * Passes back the response as a raw String, or a failure code.
 */
package app.callback;

public interface RawResponseCallback {
    void onSuccess(String response);

    void onFailure(int code);
}
