/*
 * Shows one feedback in two passes. The first pass renders the JSON the caller put in the
 * "feedBackDetail" extra, and the second renders the fresh copy from the server, which replaces
 * the field. showDetail renders both. A reply or an appeal is posted to the server, and on success
 * it calls loadDetail, so the screen shows the server's updated conversation and status rather
 * than editing the list locally. The feedBackDetail field supplies the id for every request and
 * the id of the last reply for a new reply.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.FeedBackDetail;
import com.melvilia.kangarooplanet.data.bean.FeedbackReply;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.FeedbackDetailAdapter;
import app.adapter.FeedbackPicAdapter;
import app.callback.FeedbackDetailCallback;
import app.callback.UniversalCallback;
import app.model.FeedbackType;
import app.model.OrderStatus;
import app.util.ListSpacingDecoration;
import app.util.ThrottleState;
import app.util.ToastUtils;
import app.util.UserSession;

/**
 * One feedback, passed as JSON under "feedBackDetail": the problem as sent, then the conversation
 * with customer service, a box to append a reply, and the appeal once the feedback may be appealed.
 */
public final class FeedbackDetailActivity extends BaseActivity {
    private Context mContext;
    private TextView tvType;
    private TextView tvStatus;
    private TextView tvContent;
    private TextView tvTime;
    private RecyclerView picsRecycler;
    private RecyclerView replyRecycler;
    private EditText etReply;
    private TextView tvSend;
    private TextView tvAppeal;

    private FeedbackPicAdapter picAdapter;
    private FeedbackDetailAdapter replyAdapter;
    /**
     * Starts as the parsed extra and is replaced by each successful fetch; sendReply reads its
     * reply list.
     */
    private FeedBackDetail feedBackDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication2.getInstance().addActivity(this);
        mContext = this;
        setContentLayout(R.layout.activity_feedback_detail);
        setTitleText("反馈详情");
        setTitleBarStyle(1);
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3));
        // Parsed before initViews and showDetail, because showDetail and loadDetail both read it.
        feedBackDetail = new Gson().fromJson(getIntent().getExtras().getString("feedBackDetail"), FeedBackDetail.class);
        initViews();
        // Renders the copy that was passed in at once, so the screen is filled while the fetch
        // runs.
        showDetail(feedBackDetail);
        loadDetail();
    }

    private void initViews() {
        tvType = findViewById(R.id.tv_type);
        tvStatus = findViewById(R.id.tv_status);
        tvContent = findViewById(R.id.tv_content);
        tvTime = findViewById(R.id.tv_time);
        picsRecycler = findViewById(R.id.rc_pics);
        replyRecycler = findViewById(R.id.recyclerView1);
        etReply = findViewById(R.id.et_reply);
        tvSend = findViewById(R.id.tv_send);
        tvAppeal = findViewById(R.id.tv_appeal);

        picAdapter = new FeedbackPicAdapter();
        picsRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Spaces the horizontal thumbnails 20 apart.
        picsRecycler.addItemDecoration(new ListSpacingDecoration(20));
        picsRecycler.setAdapter(picAdapter);
        replyAdapter = new FeedbackDetailAdapter();
        replyRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        replyRecycler.setAdapter(replyAdapter);

        tvSend.setBackground(ShapeDrawables.solid(ContextCompat.getColor(mContext, R.color.main_purple), 100f));
        tvAppeal.setBackground(ShapeDrawables.solid(ContextCompat.getColor(mContext, R.color.main_purple), 100f));
        tvSend.setOnClickListener(this);
        tvAppeal.setOnClickListener(this);
    }

    private void showDetail(FeedBackDetail detail) {
        // Maps the numeric problem type to the label of the matching feedback type.
        tvType.setText(FeedbackType.labelForCode(detail.getProblemType()));
        tvContent.setText(detail.getContent());
        tvTime.setText(detail.getTime());
        // Stays empty when no status code matches, so an unknown status shows blank text.
        String status = "";
        // The loop goes on after a match, so if two statuses shared a code the later one would
        // win.
        for (OrderStatus orderStatus : OrderStatus.all()) {
            if (orderStatus.getCode() == detail.getStatus()) {
                status = orderStatus.label;
            }
        }
        tvStatus.setText(status);
        // Only a closed feedback that was not appealed yet can be appealed.
        tvAppeal.setVisibility(detail.getStatus() == OrderStatus.ClosedCanAppeal.getCode() ? View.VISIBLE : View.GONE);
        // picList is a single comma-separated string, so a value with two entries gives two
        // thumbnails.
        if (TextUtils.isEmpty(detail.getPicList())) {
            picsRecycler.setVisibility(View.GONE);
        } else {
            picsRecycler.setVisibility(View.VISIBLE);
            // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
            picAdapter.setPictures(new ArrayList<>(Arrays.asList(detail.getPicList().split(","))));
        }
        // A null reply list leaves the replies already shown in place.
        if (detail.getReplyList() != null) {
            replyAdapter.setReplies(detail.getReplyList());
            // Scrolls to the newest reply, which is the last one in the list.
            replyRecycler.scrollToPosition(detail.getReplyList().size() - 1);
        }
    }

    private void loadDetail() {
        getApiService().fetchFeedbackDetail(UserSession.getToken(mContext), feedBackDetail.getId(), new FeedbackDetailCallback() {
            @Override
            public void onSuccess(FeedBackDetail detail) {
                // A null body keeps the current copy on screen.
                if (detail == null) {
                    return;
                }
                // The field is replaced before rendering, so a later reply uses the newest reply's
                // id as its parent.
                feedBackDetail = detail;
                showDetail(detail);
            }

            @Override
            public void onFailure(int code) {
                ToastUtils.show(mContext, "获取反馈详情失败，请重试 " + code);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (ThrottleState.Companion.isFastClick()) {
            return;
        }
        super.onClick(v);
        if (v.getId() == R.id.tv_send) {
            sendReply();
        } else if (v.getId() == R.id.tv_appeal) {
            submitAppeal();
        }
    }

    /**
     * A reply answers the latest message of the conversation.
     */
    private void sendReply() {
        String reply = etReply.getText().toString().trim();
        // Trimmed text that is empty is rejected before any request is made.
        if (TextUtils.isEmpty(reply)) {
            ToastUtils.show(mContext, "请输入回复内容");
            return;
        }
        List<FeedbackReply> replies = feedBackDetail.getReplyList();
        // The parent is the id of the last reply, or an empty string when there are none; with
        // replies [r1, r2] the new reply answers r2.
        String parentId = replies == null || replies.isEmpty() ? "" : replies.get(replies.size() - 1).getId();
        getApiService().saveFeedbackAppend(UserSession.getToken(mContext), feedBackDetail.getId(), parentId, reply, new UniversalCallback() {
            @Override
            public void onSuccess(UniversalBean bean) {
                // The input is cleared only on success, so a failed reply can be sent again.
                etReply.setText("");
                ToastUtils.show(mContext, "回复成功");
                // Reloads instead of appending locally, so the new reply appears as the server
                // stores it.
                loadDetail();
            }

            @Override
            public void onFailure(int code) {
                ToastUtils.show(mContext, "回复失败，请重试 " + code);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    private void submitAppeal() {
        // Sent straight away without a confirmation step; showDetail shows the button only for
        // ClosedCanAppeal.
        getApiService().appealFeedbackReply(UserSession.getToken(mContext), feedBackDetail.getId(), new UniversalCallback() {
            @Override
            public void onSuccess(UniversalBean bean) {
                ToastUtils.show(mContext, "申诉成功");
                // The reload refreshes the status, and showDetail hides the button once the status
                // is no longer ClosedCanAppeal.
                loadDetail();
            }

            @Override
            public void onFailure(int code) {
                ToastUtils.show(mContext, "申诉失败 " + code);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }
}
