/*
 * Registers a receiver for a single action and unregisters it without letting failures escape.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public final class ReceiverUtils {
    public static final ReceiverUtils INSTANCE = new ReceiverUtils();

    public final void unregister(Context context, BroadcastReceiver receiver) {
        try {
            // Every exception is swallowed, so unregistering twice, or before register, returns
            // normally.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            // 捕获 receiver 未注册异常
        }
    }

    public final void register(Context context, BroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // From API level 26 the flags overload is used to pass RECEIVER_NOT_EXPORTED; older levels
        // use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
