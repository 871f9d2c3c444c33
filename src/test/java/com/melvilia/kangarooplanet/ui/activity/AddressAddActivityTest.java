/*
 * Drives the address editor. An Intent with type 1 opens it empty to add an address, and type 2
 * opens it on an address passed as JSON to edit it, with a list position carried in both cases.
 * Saving checks the fields in order and posts the address to the save path on the test server. On
 * success the screen finishes with the type as its result code and the position in its result. An
 * empty field or a refused save keeps the screen open.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.AddressDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class AddressAddActivityTest extends ServerTestBase {
    /**
     * Save path, used both to stub its reply and to read the bodies sent to it.
     */
    private static final String SAVE = "/shipToAddressCfg/saveShipToAddressApi";

    /** The Intent Navigator.startAddressAdd builds. */
    private Intent intent(int type, AddressDetail address, int position) {
        Intent intent = new Intent(context, AddressAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("position", position);
        // The address key is left out entirely for a new address, so the editor has nothing to
        // prefill.
        if (address != null) {
            bundle.putString("address", new Gson().toJson(address));
        }
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Sets the EditText contents directly, without key events.
     */
    private static void type(AddressAddActivity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static void save(AddressAddActivity activity) {
        tap(activity.findViewById(R.id.tv_save));
    }

    @Test
    public void aNewAddressGoesOutWithoutAnIdAndGoesBackToTheList() throws Exception {
        // Type 1 with no address and position 0 opens add mode.
        AddressAddActivity activity = open(AddressAddActivity.class, intent(1, null, 0));
        assertEquals("新增地址", text(activity, R.id.base_title));
        type(activity, R.id.et_name, "Ann");
        type(activity, R.id.et_phone, "13800000009");
        type(activity, R.id.et_zone, "Shenzhen");
        type(activity, R.id.et_address, "Road 1");
        ((SwitchCompat) activity.findViewById(R.id.sw_default)).setChecked(true);
        save(activity);

        String body = awaitBody(SAVE);
        // userId goes out as "tk-7", and receiver, contact, selectAddress and specificAddress
        // carry the four fields.
        assertTrue(body, body.contains("\"userId\":\"tk-7\"") && body.contains("\"receiver\":\"Ann\"")
                && body.contains("\"contact\":\"13800000009\"") && body.contains("\"selectAddress\":\"Shenzhen\"")
                && body.contains("\"specificAddress\":\"Road 1\"") && body.contains("\"isDefault\":\"1\""));
        // A new address has no "id" key at all, not merely an empty one.
        assertFalse(body, body.contains("\"id\""));
        // The screen finishes only after the server's reply, so the test waits for it; result code
        // 1 matches the type, and position 0 comes back unchanged.
        await(activity::isFinishing);
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void editingStartsFromTheAddressAndSavesItUnderItsId() throws Exception {
        // Parsed with Gson, the same library the Intent helper uses to serialise, so the editor
        // receives the same JSON shape.
        AddressDetail address = new Gson().fromJson("{\"id\":\"a9\",\"receiver\":\"Bob\",\"contact\":\"139\","
                + "\"selectAddress\":\"Shanghai\",\"specificAddress\":\"Road 2\",\"isDefault\":\"0\"}", AddressDetail.class);
        // Type 2 with position 3 opens edit mode on address a9.
        AddressAddActivity activity = open(AddressAddActivity.class, intent(2, address, 3));
        assertEquals("编辑地址", text(activity, R.id.base_title));
        assertEquals("Bob", text(activity, R.id.et_name));
        assertEquals("139", text(activity, R.id.et_phone));
        assertEquals("Shanghai", text(activity, R.id.et_zone));
        assertEquals("Road 2", text(activity, R.id.et_address));
        // An isDefault of "0" leaves the switch off.
        assertFalse(((SwitchCompat) activity.findViewById(R.id.sw_default)).isChecked());
        type(activity, R.id.et_name, "Bobby");
        save(activity);

        String body = awaitBody(SAVE);
        // The id and the unchanged fields go back together with the edited name.
        assertTrue(body, body.contains("\"id\":\"a9\"") && body.contains("\"receiver\":\"Bobby\"")
                && body.contains("\"isDefault\":\"0\""));
        await(activity::isFinishing);
        // Result code 2 follows the type, and position 3 comes back.
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void anEmptyFieldIsNamedAndNothingIsSent() throws Exception {
        AddressAddActivity activity = open(AddressAddActivity.class, intent(1, null, 0));
        // Fields are checked in the order receiver, phone, region, detail, and the toast names the
        // first empty one.
        save(activity);
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        // Blanks alone count as empty.
        type(activity, R.id.et_name, "  ");
        save(activity);
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_name, "Ann");
        save(activity);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // A three-digit phone passes; only emptiness is checked before the region.
        type(activity, R.id.et_phone, "138");
        save(activity);
        assertEquals("请输入所在地区", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_zone, "Shenzhen");
        save(activity);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the server.
        assertTrue(bodies(SAVE).isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRefusedSaveKeepsTheScreenOpen() throws Exception {
        // Code 105 makes the save fail, and the toast adds the code after its message.
        replies.put(SAVE, "{\"code\":105,\"info\":\"refused\"}");
        AddressAddActivity activity = open(AddressAddActivity.class, intent(1, null, 0));
        type(activity, R.id.et_name, "Ann");
        type(activity, R.id.et_phone, "138");
        type(activity, R.id.et_zone, "Shenzhen");
        type(activity, R.id.et_address, "Road 1");
        save(activity);
        await(() -> "保存失败，请重试 105".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
