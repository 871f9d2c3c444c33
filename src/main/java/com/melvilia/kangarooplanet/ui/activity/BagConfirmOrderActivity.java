/*
 * Screen for confirming a shipment order of items held in the user's bag: it shows a delivery
 * address, lets the user set a quantity, and submits the order. onCreate binds the views, takes
 * the user info from the locally stored login data, and asks the server for the default address.
 * The address picker can later replace that address through onActivityResult. The fields
 * addressDetail and userInfo, plus the text in countText, are the state that the click handlers
 * read. After a successful order, the user info is fetched again and written back into the stored
 * login data, and the result page opens.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.AddressDetail;
import com.melvilia.kangarooplanet.data.bean.LoginInfo;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;
import com.melvilia.kangarooplanet.data.bean.UserInfo;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import com.google.gson.Gson;

import app.callback.AddressCallback;
import app.callback.UniversalCallback;
import app.callback.UserInfoCallback;

import app.util.Navigator;
import app.util.ToastUtils;
import app.util.UserSession;

import androidx.core.content.ContextCompat;

/**
 * 发货订单页面
 */
public final class BagConfirmOrderActivity extends BaseActivity {

    public LinearLayoutCompat countLayout;

    public AppCompatTextView addressText;            // 地址详情
    public AppCompatTextView nameAndPhone;           // 收货人与手机号
    public RelativeLayout addressLayout;             // 地址布局

    public AppCompatTextView minusButton;            // 减少按钮

    public AppCompatTextView countText;              // 数量显示

    public AppCompatTextView plusButton;             // 增加按钮

    public AppCompatTextView confirmButton;          // 确认按钮

    public Context context;                          // 上下文context

    /**
     * Taken from cached login info and later from fetchUserInfo; its stock caps the quantity on
     * the plus button.
     */
    public UserInfo userInfo;                        // 用户信息

    /**
     * Passed to the address list as the request code and also compared against resultCode in
     * onActivityResult.
     */
    public final int requestCode = 2;                // 打开地址页面code

    /**
     * Set by the default address fetch or by the picker's returned JSON; showAddress and
     * submitOrder read it.
     */
    public AddressDetail addressDetail;              // 地址详情

    /**
     * 页面初始化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the application's activity list; onDestroy removes it again.
        MyApplication2.getInstance().addActivity(this);
        setContentLayout(R.layout.activity_bag_confirm_order);
        context = this;
        setTitleText("发货订单");
        setTitleBarStyle(1);
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3));

        // initViews must run before loadAddress, because its callback calls showAddress, which
        // writes into these views.
        initViews();
        loadCachedUserInfo();
        loadAddress();
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        countLayout = findViewById(R.id.ll_count);
        addressText = findViewById(R.id.tv_address);
        nameAndPhone = findViewById(R.id.tv_name_phone);
        minusButton = findViewById(R.id.tv_minus);
        plusButton = findViewById(R.id.tv_plus);
        countText = findViewById(R.id.tv_count);
        confirmButton = findViewById(R.id.tv_confirm_button);
        addressLayout = findViewById(R.id.rl_address);


        countLayout.setBackground(ShapeDrawables.gradient(new int[]{
                ContextCompat.getColor(context, R.color.grey_f0),
                ContextCompat.getColor(context, R.color.grey_f0)}, 100));


        confirmButton.setBackground(ShapeDrawables.gradient(new int[]{
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.white)}, 100));

        View[] views = new View[]{
                confirmButton, minusButton, plusButton, addressLayout
        };

        // Every listed view reports to this activity, and onClick tells them apart by view id.
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * 刷新数据
     */
    public final void loadAddress(){
        getApiService().fetchDefaultAddress(UserSession.getUserId(context), new AddressCallback() {
            @Override
            public void onSuccess(AddressDetail address) {
                // A null result leaves the current address and display untouched.
                if(address != null){
                    addressDetail = address;
                    showAddress();
                }
            }

            // Failures are ignored, so the address text stays empty and the confirm check later
            // blocks submission.
            @Override
            public void onFailure(int code) {

            }

        });
    }

    /**
     * 页面回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data == null)
            return;

        // The picker's extras carry the chosen address as a JSON string under the key "address",
        // which is parsed back into an AddressDetail.
        if(resultCode == this.requestCode){
            Bundle bundle = data.getExtras();
            String address = bundle.getString("address");
            if(address == null)
                return;
            else{
                addressDetail = new Gson().fromJson(address, AddressDetail.class);
                showAddress();
            }
        }
    }

    /**
     * 控件点击事件回调
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_address:
                Navigator.launcher.startAddressList(context, requestCode);
                break;
            case R.id.tv_confirm_button:
                // Two guards apply: the address text on screen must be non-empty, and
                // addressDetail must exist with a contact, before an order can be sent.
                if(TextUtils.isEmpty(addressText.getText().toString())){
                    ToastUtils.show(context, "请选择添加收货地址~");
                    return;
                }
                if(addressDetail == null || TextUtils.isEmpty(addressDetail.getContact())){
                    ToastUtils.show(context, "请选择添加收货地址~");
                    return;
                }
                submitOrder();
                break;
            case R.id.tv_minus:
                // Keeps at least 3: a text of "5" becomes "4", while "3" or anything lower is set
                // to "3" with a toast.
                if(Integer.parseInt(countText.getText().toString()) <= 3){
                    ToastUtils.show(context, "最少要选择3件~");
                    countText.setText("3");
                }else{
                    countText.setText(String.valueOf(Integer.parseInt(countText.getText().toString()) - 1));
                }
                break;
            case R.id.tv_plus:
                // Caps the count at the user's stock: with a count of 8 and a stock of 8, the next
                // value 9 is shown as 8 with a toast.
                int count = Integer.parseInt(countText.getText().toString()) + 1;
                if(count > userInfo.getStock()){
                    countText.setText(String.valueOf(userInfo.getStock()));
                    ToastUtils.show(context, "背包中暂存数量只有" + userInfo.getStock() + "个~");
                }else{
                    countText.setText(String.valueOf(count));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交订单
     */
    public final void submitOrder(){
        // The quantity is parsed from the displayed count and sent with the address id and a fixed
        // item label.
        getApiService().saveOrder(UserSession.getUserId(context), addressDetail.getId(),
                Integer.parseInt(countText.getText().toString()),"娃娃",new UniversalCallback() {
                    @Override
                    public void onSuccess(UniversalBean data) {
                        // Reloads the user info so that userInfo and the stored login data follow
                        // the server after the order.
                        fetchUserInfo();
                        Navigator.launcher.startBagOrderResult(context, true);
                    }

                    @Override
                    public void onFailure(int code) {
                        ToastUtils.show(context, "确认订单失败，请重试 " + code);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Failure and error paths show the same retry toast with the status code.
                        ToastUtils.show(context, "确认订单失败，请重试 " + code);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }

    /**
     * 刷新地址
     */
    public final void showAddress() {
        // Shows the receiver and contact, separated by one space, for example "Receiver 555".
        nameAndPhone.setText(addressDetail.getReceiver() + " " + addressDetail.getContact());
        addressText.setText(addressDetail.getSelectAddress()+ " " + addressDetail.getSpecificAddress());
    }

    /**
     * Requests the user info with the session token; any failure is silently ignored.
     */
    public final void fetchUserInfo(){
        getApiService().queryUserInfo(UserSession.getToken(context), new UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo data) {
                userInfo = data;

                // Replaces the user info inside the stored login data and saves the whole object
                // back as JSON.
                LoginInfo loginInfo = UserSession.getLoginInfo(context);
                loginInfo.setUserInfo(data);
                UserSession.saveLoginInfo(context, new Gson().toJson(loginInfo));

            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    /**
     * 获取信息
     */
    public final void loadCachedUserInfo(){
        // Reads the user info from local storage without a network call, so the stock limit is
        // available before any fetch.
        LoginInfo loginInfo = UserSession.getLoginInfo(context);
        userInfo = loginInfo.getUserInfo();
    }
}
