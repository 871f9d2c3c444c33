package callback;

import android.view.View;

/**
 * A click on one of a dialog's buttons; the view tells which.
 */
public interface DialogButtonClickListener {
    void onClick(View view);
}
