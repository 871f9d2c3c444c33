/*
 * Drives the address list in its two modes: type 1 manages addresses with edit, delete and
 * make-default actions, and type 2 picks an address and returns it as JSON. Each test stubs the
 * list path, opens the screen and waits for its first load. A make-default save, a delete and an
 * editor result with code 2 each trigger a reload, which the tests count through the list request
 * bodies. Load more asks for the next page and appends it, and row positions index the whole
 * combined list.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.AddressDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest extends ServerTestBase {
    /**
     * Paths used both to stub replies and to count the request bodies sent to each.
     */
    private static final String LIST = "/shipToAddressCfg/queryShipToAddressDataApi";
    private static final String SAVE = "/shipToAddressCfg/saveShipToAddressApi";
    private static final String DELETE = "/shipToAddressCfg/deleteAdressByIdApi";
    /**
     * Two addresses with code 100: a1 is the default and a2 is not.
     */
    private static final String TWO = "{\"code\":100,\"data\":["
            + "{\"id\":\"a1\",\"receiver\":\"Ann\",\"contact\":\"138\",\"selectAddress\":\"Shenzhen\",\"specificAddress\":\"Road 1\",\"isDefault\":\"1\"},"
            + "{\"id\":\"a2\",\"receiver\":\"Bob\",\"contact\":\"139\",\"selectAddress\":\"Shanghai\",\"specificAddress\":\"Road 2\",\"isDefault\":\"0\"}]}";

    /** The Intent Navigator.startAddressList builds: type 1 manages the addresses, 2 picks one. */
    private AddressListActivity open(int type) throws Exception {
        Intent intent = new Intent(context, AddressListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        AddressListActivity activity = open(AddressListActivity.class, intent);
        // Waiting for the first list request means every test begins after the initial load has
        // been sent.
        awaitBody(LIST);
        return activity;
    }

    private static View row(AddressListActivity activity, int position) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        // Rows appear only once the reply has filled the adapter, so this waits for the item count
        // to pass the position.
        await(() -> list.getAdapter().getItemCount() > position);
        return row(list, position);
    }

    @Test
    public void myAddressesListAndATapMakesOneTheDefault() throws Exception {
        replies.put(LIST, TWO);
        AddressListActivity activity = open(1);
        assertEquals("我的地址", text(activity, R.id.base_title));
        String body = awaitBody(LIST);
        // The first load asks for page 0, 20 per page, for user tk-7.
        assertTrue(body, body.contains("\"userId\":\"tk-7\"") && body.contains("\"pageCurNum\":0") && body.contains("\"pageSize\":20"));
        View first = row(activity, 0);
        assertEquals("Ann", text(first, R.id.tv_name));
        assertEquals("138", text(first, R.id.tv_phone));
        assertEquals("Shenzhen Road 1", text(first, R.id.tv_address));
        // In manage mode the default row shows its mark and rows show their actions.
        assertTrue(visible(first, R.id.tv_default));
        assertTrue(visible(first, R.id.ll_operate));
        assertFalse(visible(row(activity, 1), R.id.tv_default));

        // In manage mode, tapping a row saves it as the default with all its fields and isDefault
        // "1", then reloads while the screen stays open.
        row(activity, 1).findViewById(R.id.ll_address_select).performClick();
        String save = awaitBody(SAVE);
        assertTrue(save, save.contains("\"id\":\"a2\"") && save.contains("\"receiver\":\"Bob\"") && save.contains("\"contact\":\"139\"")
                && save.contains("\"selectAddress\":\"Shanghai\"") && save.contains("\"specificAddress\":\"Road 2\"")
                && save.contains("\"isDefault\":\"1\""));
        // Two list bodies: the opening load and the reload after the save.
        await(() -> bodies(LIST).size() == 2);
        assertEquals("设置默认地址成功", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickingGivesTheAddressBackToTheOrder() throws Exception {
        replies.put(LIST, TWO);
        AddressListActivity activity = open(2);
        assertEquals("选择地址", text(activity, R.id.base_title));
        View second = row(activity, 1);
        // Pick mode hides the edit and delete actions.
        assertFalse(visible(second, R.id.ll_operate));
        second.findViewById(R.id.ll_address_select).performClick();

        // The pick finishes at once with result code 2 and the chosen address as JSON, without
        // sending any request.
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        AddressDetail picked = new Gson().fromJson(shadowOf(activity).getResultIntent().getStringExtra("address"), AddressDetail.class);
        assertEquals("a2", picked.getId());
        assertEquals("Road 2", picked.getSpecificAddress());
        assertTrue(bodies(SAVE).isEmpty());
    }

    @Test
    public void deletingSendsTheIdAndReloads() throws Exception {
        replies.put(LIST, TWO);
        AddressListActivity activity = open(1);
        // Deleting a1 sends its id and the user id, then reloads.
        row(activity, 0).findViewById(R.id.tv_del).performClick();
        String body = awaitBody(DELETE);
        assertTrue(body, body.contains("\"id\":\"a1\"") && body.contains("\"userId\":\"tk-7\""));
        await(() -> bodies(LIST).size() == 2);

        // A failed delete (code 105) shows a toast and does not reload, so there are still only
        // two list bodies.
        replies.put(DELETE, "{\"code\":105}");
        row(activity, 1).findViewById(R.id.tv_del).performClick();
        await(() -> "删除失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, bodies(LIST).size());
    }

    @Test
    public void editOpensTheEditorOnTheAddressAndItsReturnReloads() throws Exception {
        replies.put(LIST, TWO);
        AddressListActivity activity = open(1);
        row(activity, 1).findViewById(R.id.tv_edit).performClick();
        // Edit starts the editor for a result with request code 2, type 2, the row's position and
        // the address as JSON.
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddressAddActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(2, edit.requestCode);
        assertEquals(2, edit.intent.getIntExtra("type", 0));
        assertEquals(1, edit.intent.getIntExtra("position", 0));
        assertEquals("a2", new Gson().fromJson(edit.intent.getStringExtra("address"), AddressDetail.class).getId());

        // A result code of 2 reloads the list.
        shadowOf(activity).receiveResult(edit.intent, 2, new Intent().putExtra("position", 1));
        await(() -> bodies(LIST).size() == 2);
        // Coming back without a result leaves the list as it is.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, bodies(LIST).size());
    }

    @Test
    public void withNoAddressTheAddButtonShowsAndOpensAnEmptyEditor() throws Exception {
        // Code 100 with an empty data array.
        replies.put(LIST, "{\"code\":100,\"data\":[]}");
        AddressListActivity activity = open(1);
        // The empty-state layout replaces the list.
        await(() -> visible(activity, R.id.ll_none_address));
        assertFalse(visible(activity, R.id.rl_has_address));
        activity.findViewById(R.id.tv_add_address_mid).performClick();
        // The empty-state add button opens the editor in add mode, with request code 1 and no
        // address extra.
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddressAddActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(1, add.requestCode);
        assertEquals(1, add.intent.getIntExtra("type", 0));
        assertNull(add.intent.getStringExtra("address"));
    }

    @Test
    public void loadMoreAsksForTheNextPageAndAFailedLoadSaysSo() throws Exception {
        replies.put(LIST, TWO);
        AddressListActivity activity = open(1);
        row(activity, 1);
        // The next page holds one more address, a3.
        replies.put(LIST, "{\"code\":100,\"data\":[{\"id\":\"a3\",\"receiver\":\"Cid\",\"contact\":\"137\","
                + "\"selectAddress\":\"Beijing\",\"specificAddress\":\"Road 3\",\"isDefault\":\"0\"}]}");
        // autoLoadMore starts a load on the refresh layout; the second list request asks for
        // pageCurNum 1, and its row is appended at position 2.
        activity.refreshLayout.autoLoadMore();
        await(() -> bodies(LIST).size() == 2);
        assertTrue(bodies(LIST).get(1).contains("\"pageCurNum\":1"));
        assertEquals("Cid", text(row(activity, 2), R.id.tv_name));
        // A tap indexes the whole list, the loaded page included.
        row(activity, 2).findViewById(R.id.tv_del).performClick();
        assertTrue(awaitBody(DELETE).contains("\"id\":\"a3\""));

        // With a code 105 reply, a freshly opened screen fails its load and shows this toast with
        // the code.
        replies.put(LIST, "{\"code\":105}");
        open(1);
        await(() -> "数据请求失败，请重试 105".equals(ShadowToast.getTextOfLatestToast()));
    }
}
