/*
 * Shows a fixed-title exit-room dialog that cannot be cancelled and has its close control hidden.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import com.melvilia.kangarooplanet.R;

import kotlin.jvm.internal.Intrinsics;

public final class ExitRoomDialog extends BaseDialog {

    public ExitRoomDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("退出房间"); // 标题
        // With cancel turned off, the back key and outside taps do nothing, and the close control
        // is hidden as well, so only controls inside dialog_exit_room can end the dialog.
        setCancelable(false);
        setDialogContentView(R.layout.dialog_exit_room);
        setCloseIsVisible(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
