/*
 * Builds an address form, prefilled from the JSON extra when editing. On save it checks the four
 * fields in order, then sends them with the existing id or an empty one and the default flag as
 * "1" or "0". On success it hands the type and position back and closes. Each click first passes a
 * fast-click throttle. The page registers with the app activity list in onCreate and removes
 * itself in onDestroy.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.AddressDetail;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import app.callback.UniversalCallback;
import app.util.ThrottleState;
import app.util.ToastUtils;
import app.util.UserSession;

/**
 * Adds a shipping address (type 1) or edits the one passed as JSON under "address" (type 2).
 * A saved address goes back to the list with the type as result code and the list position.
 */
public final class AddressAddActivity extends BaseActivity {
    /**
     * Points at this activity; the toasts inside the save callback use it.
     */
    private Context mContext;
    private AppCompatEditText etName;
    private AppCompatEditText etPhone;
    private AppCompatEditText etZone;
    private AppCompatEditText etAddress;
    private SwitchCompat swDefault;
    private AppCompatTextView tvSave;

    /**
     * Defaults to 1 when the extra is missing. Only 2 switches the title to editing, and the value
     * is returned as the result code.
     */
    private int type = 1;
    /**
     * The list position from the caller, 0 if absent, returned untouched in the result.
     */
    private int position;
    /**
     * Non-null only when a non-empty address JSON arrived. It drives the prefilling and supplies
     * the id sent on save.
     */
    private AddressDetail addressDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication2.getInstance().addActivity(this);
        mContext = this;
        setContentLayout(R.layout.activity_address_add);
        setTitleBarStyle(1);
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3));

        // With no extras at all, the page stays in add mode with position 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt("type", 1);
            position = extras.getInt("position");
            String address = extras.getString("address");
            // An empty or missing string skips parsing, so addressDetail stays null. The form then
            // starts blank, and the save sends an empty id even if type is 2.
            if (!TextUtils.isEmpty(address)) {
                addressDetail = new Gson().fromJson(address, AddressDetail.class);
            }
        }
        // Any type other than 2, such as an unexpected 3, gets the add title.
        setTitleText(type == 2 ? "编辑地址" : "新增地址");
        initViews();
    }

    private void initViews() {
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etZone = findViewById(R.id.et_zone);
        etAddress = findViewById(R.id.et_address);
        swDefault = findViewById(R.id.sw_default);
        tvSave = findViewById(R.id.tv_save);
        // Both gradient colours are the same purple, so the button shows one flat colour.
        tvSave.setBackground(ShapeDrawables.gradient(new int[]{
                ContextCompat.getColor(mContext, R.color.main_purple),
                ContextCompat.getColor(mContext, R.color.main_purple)}, 100f));
        // The activity itself is the listener, so taps reach the onClick below.
        tvSave.setOnClickListener(this);

        // Editing starts from the address's own values.
        if (addressDetail != null) {
            etName.setText(addressDetail.getReceiver());
            etPhone.setText(addressDetail.getContact());
            etZone.setText(addressDetail.getSelectAddress());
            etAddress.setText(addressDetail.getSpecificAddress());
            // Only the exact string "1" turns the switch on; any other value, null included,
            // leaves it off.
            swDefault.setChecked(TextUtils.equals(addressDetail.getIsDefault(), "1"));
        }
    }

    @Override
    public void onClick(View v) {
        // When the throttle reports a fast click, the tap is dropped before the base class sees
        // it.
        if (ThrottleState.Companion.isFastClick()) {
            return;
        }
        super.onClick(v);
        if (v.getId() == R.id.tv_save) {
            saveAddress();
        }
    }

    /**
     * Every field must be filled in; the first empty one is named in a toast and nothing is sent.
     */
    private void saveAddress() {
        // Trimming means a field holding only spaces counts as empty and is rejected below.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String zone = etZone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // The checks run in field order. For example, with both phone and zone empty, only the
        // phone toast appears.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(mContext, "请输入收货人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(zone)) {
            ToastUtils.show(mContext, "请输入所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.show(mContext, "请输入详细地址");
            return;
        }
        // A new address has no id, which tells the server to add it.
        String id = addressDetail == null ? "" : addressDetail.getId();
        // The switch goes out as "1" or "0", matching the "1" read back when editing.
        getApiService().saveShipToAddress(UserSession.getToken(mContext), id, name, phone, zone, address,
                swDefault.isChecked() ? "1" : "0", new UniversalCallback() {
                    @Override
                    public void onSuccess(UniversalBean bean) {
                        ToastUtils.show(mContext, "保存成功");
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        // The result code is the type, 1 or 2, not RESULT_OK (-1), and the
                        // position rides along as an extra.
                        setResult(type, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code) {
                        // Appends the code after the retry text; a code of 500 ends the toast with
                        // " 500".
                        ToastUtils.show(mContext, "保存失败，请重试 " + code);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Shows the message exactly as given. The page stays open, so the form
                        // keeps its values for another try.
                        ToastUtils.show(mContext, message);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal follows super.onDestroy, matching the add made in onCreate.
        MyApplication2.getInstance().removeActivity(this);
    }
}
