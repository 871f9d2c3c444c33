package com.melvilia.kangarooplanet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.ISHomeMessage;
import com.melvilia.kangarooplanet.data.bean.NewMessage;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;

import java.util.List;

import app.adapter.MessageAdapter;
import app.callback.HomeMessageCallback;
import app.callback.SysMessageListCallback;
import app.callback.UniversalCallback;
import app.model.MessageType;
import app.util.ToastUtils;
import app.util.UserSession;

/**
 * 消息中心: the newest message of each kind with the unread count. System and activity messages
 * open their list; any other kind opens the likes received.
 */
public final class MessageActivity extends BaseActivity {

    public Context mContext;
    public RecyclerView recyclerView;
    public MessageAdapter messageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication2.getInstance().addActivity(this);
        mContext = this;
        setContentLayout(R.layout.activity_message);
        setTitleBarStyle(1);
        setStatusBarColor(ContextCompat.getColor(this, R.color.text_color3));
        setTitleText("消息中心");
        setRightText("全部已读");
        recyclerView = findViewById(R.id.recyclerView_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        messageAdapter = new MessageAdapter();
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setClickListener((view, type) -> openMessages(type));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMessages();
        loadUnreadCount();
    }

    public final void openMessages(int type) {
        if (type == MessageType.SYSTEM.getCode() || type == MessageType.ACTIVITY.getCode()) {
            Intent intent = new Intent(this, MessageListActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, MessageThumbActivity.class));
        }
    }

    public final void loadMessages() {
        getApiService().fetchSysMessages(UserSession.getUserId(mContext), null, new SysMessageListCallback() {
            @Override
            public void onSuccess(List<NewMessage> list) {
                messageAdapter.setMessages(list);
            }

            @Override
            public void onFailure(int code) {
                ToastUtils.show(mContext, "数据请求失败，请重试 " + code);
            }
        });
    }

    public final void loadUnreadCount() {
        getApiService().fetchUserHome(UserSession.getUserId(mContext), new HomeMessageCallback() {
            @Override
            public void onSuccess(ISHomeMessage message) {
                messageAdapter.unreadCount = message.getMsgUnreadNum();
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_title_right_btn) {
            getApiService().markAllMessagesRead(UserSession.getUserId(mContext), new UniversalCallback() {
                @Override
                public void onSuccess(UniversalBean bean) {
                    messageAdapter.unreadCount = 0;
                    messageAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(int code) {
                    ToastUtils.show(mContext, "操作失败，请重试 " + code);
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtils.show(mContext, message);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }
}
