package com.melvilia.kangarooplanet.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;

import java.nio.charset.StandardCharsets;

import app.net.ServerTestBase;

/**
 * Opens a room as Navigator does, against the test server of ServerTestBase.
 */
abstract class RoomTestBase extends ServerTestBase {
    static final String LEGALITY = "/machineManager/agLegalityCheckIntoRoomApi";
    static final String QUEUE = "/machineManager/appointmentQueuingCmdApi";
    static final String OPERATION = "/machineManager/agRoomOperationApi";
    static final String COMMAND = "/machineManager/agPlayGameOperateCmdApi";
    /** Where the first online player's avatar is loaded from. */
    static final String AVATAR = "/avatar/7.png";

    @Before
    public void roomReplies() {
        replies.put(QUEUE, "{\"code\":100,\"data\":{\"isJoinQueue\":0}}");
        replies.put("/playerOnlineUsers/agQueryOnlinePlayerInfoApi", "{\"code\":100,\"data\":[{\"id\":\"7\",\"userImg\":\""
                + server.url(AVATAR) + "\"},{\"id\":\"8\",\"userImg\":\"\"}]}");
    }

    /** The player avatars (image views) in a room's user view. */
    static int avatars(Activity room, int usersId) {
        ViewGroup users = room.findViewById(usersId);
        int count = 0;
        for (int i = 0; i < users.getChildCount(); i++) {
            count += users.getChildAt(i) instanceof ImageView ? 1 : 0;
        }
        return count;
    }

    /** Opens the room with the machine as the JSON extra "machineDetail", as Navigator does. */
    <T extends Activity> T open(Class<T> room, int machineType) {
        Intent intent = new Intent(context, room);
        intent.putExtra("machineDetail", "{\"id\":\"m1\",\"name\":\"Machine 1\",\"machineType\":" + machineType
                + ",\"price\":10,\"status\":\"1\"}");
        return open(room, intent);
    }

    /** Starts a game from the room's start button and waits until the controls show. */
    void startPlaying(Activity room, int goId, int playingId) throws InterruptedException {
        room.findViewById(goId).performClick();
        await(() -> visible(room, playingId));
    }

    /** A game event as the server sends it: the type in the extension, the payload in the description. */
    static void event(String type, String payload) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setExtension(type.getBytes(StandardCharsets.UTF_8));
        elem.setDescription(payload);
        V2TIMManager.getMessageManager().dispatch(new V2TIMMessage(elem));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
