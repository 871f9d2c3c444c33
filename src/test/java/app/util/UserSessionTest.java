/*
 * Saves a full log-in through UserSession and reads it back, then clears the session and checks
 * which values are dropped and which survive.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.melvilia.kangarooplanet.base.MyApplication2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    @Test
    public void aLogInIsKeptUntilTheSessionIsCleared() {
        Context context = MyApplication2.getContext();
        // Read before anything is saved, so it can be compared with what getDeviceId returns once
        // the session is cleared.
        String deviceId = UserSession.getDeviceId(context);
        UserSession.saveToken(context, "tk");
        UserSession.saveUserCode(context, "uc");
        UserSession.saveAccount(context, "42");
        UserSession.saveLoginInfo(context, "{\"token\":\"tk\",\"userInfo\":{\"userId\":\"42\",\"nickname\":\"Ann\"}}");
        UserSession.saveDefaultConfig(context, "{\"testAccountFlag\":1}");

        // As asserted, getAppChannel returns the saved token and getDeviceId returns the saved
        // user code.
        assertEquals("tk", UserSession.getAppChannel(context));
        assertEquals("uc", UserSession.getDeviceId(context));
        assertEquals("42", UserSession.getUserId(context));
        // The nickname comes from the userInfo object nested inside the saved log-in JSON.
        assertEquals("Ann", UserSession.getInstance(context).getUserInfo().getNickname());

        UserSession.clearSession(context);

        assertEquals("", UserSession.getToken(context));
        assertEquals("", UserSession.getUserId(context));
        // After clearing, getDeviceId goes back to the value it had before the user code was
        // saved.
        assertEquals(deviceId, UserSession.getDeviceId(context));
        assertNull(UserSession.getInstance(context).getUserInfo());
        // The default config with its testAccountFlag of 1 is kept through clearSession.
        assertEquals(1, UserSession.getDefaultConfig(context).getTestAccountFlag());
    }
}
