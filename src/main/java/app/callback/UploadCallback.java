/*
 * Receives an UploadPicture on success, or an int failure code instead.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.UploadPicture;

public interface UploadCallback {
    void onSuccess(UploadPicture picture);

    void onFailure(int code);
}
