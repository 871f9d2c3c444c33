/*
 * Stand-in for Tencent's live-video view (com.tencent.rtmp.ui.TXCloudVideoView), which is not served in a
 * form a JVM can load: a plain view where the room's live video would play; the app calls nothing on it.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
