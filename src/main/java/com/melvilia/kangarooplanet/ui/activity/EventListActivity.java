/*
 * Shows the official events in a vertical list and fetches them once, when the screen is created.
 * Tapping a row opens the detail screen for that row's event id. The adapter field is shared by
 * the click listener and the fetch callback, which fills the adapter when the server answers. The
 * activity registers itself with the application object in onCreate and unregisters in onDestroy.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.EventDetail;

import java.util.List;

import app.adapter.EventListAdapter;
import app.callback.ActivityListCallback;
import app.util.Navigator;
import app.util.ThrottleState;
import app.util.ToastUtils;
import app.util.UserSession;

/**
 * The official events; tapping one opens its detail.
 */
public final class EventListActivity extends BaseActivity {
    /**
     * Created in onCreate before loadEvents runs, so the callback always has an adapter to fill.
     */
    private EventListAdapter eventListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication2.getInstance().addActivity(this);
        setContentLayout(R.layout.activity_event_list);
        setTitleText("活动列表");
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3));

        RecyclerView recyclerView = findViewById(R.id.recycler_event);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        eventListAdapter = new EventListAdapter();
        recyclerView.setAdapter(eventListAdapter);
        // The position indexes the adapter's own eventDetails list, which is the list the rows
        // were bound from.
        eventListAdapter.setRecyclerViewClickListener((view, position) -> {
            // Drops a tap that comes too soon after another, so a double tap does not open the
            // detail twice.
            if (ThrottleState.Companion.isFastClick()) {
                return;
            }
            Navigator.launcher.startEventDetail(this, eventListAdapter.eventDetails.get(position).getId());
        });
        loadEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }

    private void loadEvents() {
        // The only request this screen makes, with the fixed arguments 1 and 50; nothing here
        // reloads or extends the list afterwards.
        getApiService().fetchOfficialActivities(UserSession.getToken(this), 1, 50, null, new ActivityListCallback() {
            @Override
            public void onSuccess(List<EventDetail> list) {
                // A null list leaves the adapter as it was.
                if (list != null) {
                    eventListAdapter.setEventDetails(list);
                }
            }

            @Override
            public void onFailure(int code) {
                // The numeric failure code is appended to the message so it shows in the toast.
                ToastUtils.show(EventListActivity.this, "网络发生错误，请重试。" + code);
            }
        });
    }
}
