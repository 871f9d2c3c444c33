/*
 * Shows the user's shipping addresses, loaded from a paged server API, and lets them add, edit,
 * delete or pick one. The integer extra "type" picks the mode: 1 makes a tapped entry the default,
 * and any other value sends it back to the caller. loadAddresses fetches page 0 and replaces the
 * list. Swipe-to-refresh, a delete, a new default and any returned result all call it.
 * SmartRefreshLayout's load-more runs loadMore, which appends later pages. Both share the page
 * counter and addressList.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.AddressAdapter;

import app.callback.ShippingAddressCallback;
import app.listener.OnItemClickListener;
import app.callback.UniversalCallback;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.AddressDetail;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.util.Navigator;
import app.util.ToastUtils;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.List;

public final class AddressListActivity extends BaseActivity {
   public Context context;
   public AppCompatTextView tvAddAddressMid;
   public AppCompatTextView tvAddAddressBtm;
   public LinearLayoutCompat llNoneAddress;
   public RelativeLayout rlHasAddress;
   public AddressAdapter adapter;
   public RecyclerView recyclerView;
   public SwipeRefreshLayout swipeRefreshLayout;
   public SmartRefreshLayout refreshLayout;
   /**
    * Index of the next page that loadMore will request. It is 0 while empty, 1 after a successful
    * reload, and goes up by one after each non-empty append.
    */
   public int page;
   /**
    * Fixed at 20 and used by both the reload and load-more requests.
    */
   public final int pageSize;
   /**
    * Sent to the adapter, checked on item taps and used as the result code when an entry is
    * picked.
    */
   public int type;
   /**
    * Click positions index into this list, so it must hold the same items the adapter was last
    * given.
    */
   public List<AddressDetail> addressList;

   public AddressListActivity() {
      this.pageSize = 20;
      this.type = 1;
      this.addressList = new ArrayList<>();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Registered with the app-wide tracker here and removed in onDestroy.
      MyApplication2.getInstance().addActivity(this);
      this.setContentLayout(R.layout.activity_address_list);
      // Kept so the anonymous callbacks below can show toasts and read the token.
      this.context = this;
      this.setTitleBarStyle(1);
      this.setStatusBarColor(ContextCompat.getColor(this, R.color.text_color3));
      Bundle extras = this.getIntent().getExtras();
      // Bundle.getInt returns 0 when the key is absent. A missing type then gives the title for
      // mode 1 but the picking behaviour of the else branch.
      this.type = extras.getInt("type");
      this.setTitleText(this.type == 2 ? "选择地址" : "我的地址");
      // initViews must run first, because loadAddresses uses refreshLayout and adapter, which are
      // null until it sets them.
      this.initViews();
      this.loadAddresses();
   }

   public final void initViews() {
      this.tvAddAddressMid = (AppCompatTextView)this.findViewById(R.id.tv_add_address_mid);
      this.tvAddAddressBtm = (AppCompatTextView)this.findViewById(R.id.tv_add_address_btm);
      this.llNoneAddress = (LinearLayoutCompat)this.findViewById(R.id.ll_none_address);
      this.rlHasAddress = (RelativeLayout)this.findViewById(R.id.rl_has_address);
      this.recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView1);
      this.swipeRefreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipeRefreshLayout);
      this.refreshLayout = (SmartRefreshLayout)this.findViewById(R.id.refreshLayout);
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

      // Both stops use the same colour, so the button shows one flat colour.
      int[] midColors = new int[2];
      midColors[0] = ContextCompat.getColor(this.context, R.color.main_purple);
      midColors[1] = ContextCompat.getColor(this.context, R.color.main_purple);
      this.tvAddAddressMid.setBackground(ShapeDrawables.gradient(midColors, 100.0F));

      int[] btmColors = new int[2];
      btmColors[0] = ContextCompat.getColor(this.context, R.color.main_purple);
      btmColors[1] = ContextCompat.getColor(this.context, R.color.main_purple);
      this.tvAddAddressBtm.setBackground(ShapeDrawables.gradient(btmColors, 100.0F));

      // Both add buttons go to onClick, which opens the add screen in mode 1.
      AppCompatTextView[] buttons = new AppCompatTextView[2];
      buttons[0] = this.tvAddAddressMid;
      buttons[1] = this.tvAddAddressBtm;
      for (int i = 0; i < 2; ++i) {
         buttons[i].setOnClickListener(this);
      }

      this.adapter = new AddressAdapter(this.type);
      this.recyclerView.setAdapter(this.adapter);
      this.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // An empty list gives 0, so it counts as being at the top.
            int top = recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
            // Let the outer refresh layout take over nested scrolling only while the list is at its top.
            AddressListActivity.this.refreshLayout.setNestedScrollingEnabled(top >= 0);
         }
      });
      this.adapter.setOnItemClickListener(new OnItemClickListener() {
         @Override
         public void onItemClick(View v, int position) {
            // The branch depends on the id of the tapped view, not the row. The adapter must pass
            // the inner view that was clicked.
            int id = v.getId();
            if (id == R.id.ll_address_select) {
               AddressDetail detail = AddressListActivity.this.addressList.get(position);
               if (AddressListActivity.this.type == 1) {
                  // Sends the entry's own fields back with the flag "1". On success
                  // setDefaultAddress reloads the list, so the new default shows.
                  AddressListActivity.this.setDefaultAddress(detail.getId(), detail.getReceiver(), detail.getContact(),
                          detail.getSelectAddress(), detail.getSpecificAddress(), "1");
               } else {
                  // The entry goes back as Gson JSON under "address", and the activity then
                  // closes.
                  Intent intent = new Intent();
                  intent.putExtra("address", new Gson().toJson(detail));
                  AddressListActivity.this.setResult(AddressListActivity.this.type, intent);
                  AddressListActivity.this.finish();
               }
            } else if (id == R.id.tv_del) {
               // Deletes by the entry's id. On success the whole list reloads from page 0. On
               // failure only a toast is shown and the list stays as it is.
               AddressListActivity.this.getApiService().deleteAddress(UserSession.getToken(AddressListActivity.this.context),
                       AddressListActivity.this.addressList.get(position).getId(), new UniversalCallback() {
                  @Override
                  public void onFailure(int errorCode) {
                     ToastUtils.show(AddressListActivity.this.context, "删除失败，请重试");
                  }

                  @Override
                  public void onSuccess(UniversalBean data) {
                     AddressListActivity.this.loadAddresses();
                  }

                  @Override
                  public void onError(int status, String msg) {
                  }
               });
            } else if (id == R.id.tv_edit) {
               // Opens the add screen in mode 2 with this entry and its position. Any result
               // Intent that comes back reloads the list in onActivityResult.
               Navigator.launcher.startAddressAdd(AddressListActivity.this.context, 2,
                       AddressListActivity.this.addressList.get(position), position);
            }
         }
      });
      // The swipe gesture goes through handleRefresh, which clears the no-more-data flag before
      // the reload.
      this.swipeRefreshLayout.setOnRefreshListener(() -> handleRefresh(this));
      this.initRefreshLayout();
   }

   /**
    * Static helper for the refresh lambda. It clears the load-more end flag and reloads from the
    * first page.
    */
   public static final void handleRefresh(AddressListActivity activity) {
      activity.refreshLayout.setNoMoreData(false);
      activity.loadAddresses();
   }

   public final void loadAddresses() {
      // Every full reload restarts from page 0 and replaces the list; after success page becomes
      // 1, so the first load-more asks for page 1 with 20 items, then page 2. page is reset only
      // when the reply arrives, so a failed reload keeps the next page of the list still shown.
      this.refreshLayout.setNoMoreData(false);
      // Always asks for page 0, whatever the current page is.
      this.getApiService().fetchShipToAddresses(UserSession.getToken(this.context), 0, this.pageSize, new ShippingAddressCallback() {
         @Override
         public void onFailure(int errorCode) {
            // The spinner is stopped only if a swipe started this load. A failure changes neither
            // addressList nor page.
            if (AddressListActivity.this.swipeRefreshLayout.isRefreshing()) {
               ToastUtils.show(AddressListActivity.this.context, "刷新失败，请重试");
               AddressListActivity.this.swipeRefreshLayout.setRefreshing(false);
            } else {
               ToastUtils.show(AddressListActivity.this.context, "数据请求失败，请重试 " + errorCode);
            }
         }

         @Override
         public void onSuccess(List<AddressDetail> data) {
            // Reset before any branch, so both the empty and the filled paths count from 0.
            AddressListActivity.this.page = 0;
            // A null or empty first page clears the list and adapter, stops the spinner, swaps to
            // the empty-state layout and returns, leaving page at 0.
            if (data == null || data.isEmpty()) {
               AddressListActivity.this.addressList = new ArrayList<>();
               AddressListActivity.this.adapter.setData(AddressListActivity.this.addressList);
               if (AddressListActivity.this.swipeRefreshLayout.isRefreshing()) {
                  AddressListActivity.this.swipeRefreshLayout.setRefreshing(false);
               }
               AddressListActivity.this.rlHasAddress.setVisibility(View.GONE);
               AddressListActivity.this.llNoneAddress.setVisibility(View.VISIBLE);
               return;
            }

            AddressListActivity.this.addressList = data;
            AddressListActivity.this.llNoneAddress.setVisibility(View.GONE);
            AddressListActivity.this.rlHasAddress.setVisibility(View.VISIBLE);
            if (AddressListActivity.this.swipeRefreshLayout.isRefreshing()) {
               ToastUtils.show(AddressListActivity.this.context, "刷新成功");
               AddressListActivity.this.swipeRefreshLayout.setRefreshing(false);
            }

            AddressListActivity.this.adapter.setData(data);
            // 0 becomes 1, so the next loadMore asks for the second page.
            AddressListActivity.this.page = AddressListActivity.this.page + 1;
         }
      });
   }

   /**
    * Saves the address again with all its fields plus the selected flag. The server call is
    * assumed to make it the default, and a success reloads the list.
    */
   public final void setDefaultAddress(String addressId, String receiver, String selectPhone, String zone, String address, String selected) {
      this.getApiService().saveShipToAddress(UserSession.getToken(this.context), addressId, receiver, selectPhone, zone, address, selected, new UniversalCallback() {
         @Override
         public void onSuccess(UniversalBean data) {
            ToastUtils.show(AddressListActivity.this.context, "设置默认地址成功");
            AddressListActivity.this.loadAddresses();
         }

         @Override
         public void onFailure(int errorCode) {
            ToastUtils.show(AddressListActivity.this.context, "设置默认地址失败，请重试 " + errorCode);
         }

         @Override
         public void onError(int status, String msg) {
         }
      });
   }

   public final void initRefreshLayout() {
      // Pull-down refresh belongs to SwipeRefreshLayout. This layout only loads more, and does so
      // by itself when the end of the list is reached.
      this.refreshLayout.setEnableRefresh(false);
      this.refreshLayout.setEnableLoadMore(true);
      this.refreshLayout.setEnableAutoLoadMore(true);
      this.refreshLayout.setEnableOverScrollBounce(false);
      this.refreshLayout.setEnableOverScrollDrag(false);
      this.refreshLayout.setOnLoadMoreListener(finisher -> loadMore(this, finisher));
      this.refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
         @Override
         public boolean canRefresh(View content) {
            // Returns true only when the list is scrolled fully to the top.
            return AddressListActivity.this.recyclerView.computeVerticalScrollOffset() == 0;
         }

         @Override
         public boolean canLoadMore(View content) {
            AddressListActivity.this.recyclerView.getHeight();
            int total = AddressListActivity.this.recyclerView.computeVerticalScrollRange();
            int scrolled = AddressListActivity.this.recyclerView.computeVerticalScrollOffset();
            int expected = AddressListActivity.this.recyclerView.computeVerticalScrollExtent();
            // A list shorter than its view never loads more; otherwise only once scrolled to the end.
            if (AddressListActivity.this.recyclerView.getHeight() > total) {
               return false;
            }
            // For example, a range of 3000, an extent of 1200 and an offset of 1800 gives 3000 ≤
            // 3000, which is true. An offset of 1700 gives false.
            return total <= scrolled + expected;
         }
      });
   }

   /**
    * Static so the lambda can pass the activity and the layout's finisher in. It requests
    * activity.page with the fixed page size.
    */
   public static final void loadMore(AddressListActivity activity, RefreshLayout finisher) {
      activity.getApiService().fetchShipToAddresses(UserSession.getToken(activity), activity.page, activity.pageSize, new ShippingAddressCallback() {
         @Override
         public void onSuccess(List<AddressDetail> data) {
            if (data == null || data.isEmpty()) {
               // The layout now stops auto-loading until the next reload clears the flag with
               // setNoMoreData(false).
               finisher.finishLoadMoreWithNoMoreData();
            } else {
               // The adapter gets the whole list again, not just the new rows. page goes up only
               // after a successful append.
               activity.addressList.addAll(data);
               activity.adapter.setData(activity.addressList);
               finisher.finishLoadMore(true);
               activity.page = activity.page + 1;
            }
         }

         @Override
         public void onFailure(int errorCode) {
            // page is left as it was, so the next load-more tries the same page again.
            finisher.finishLoadMore(false);
         }
      });
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Any non-null result Intent triggers a full reload, whatever the request or result code.
      if (data != null) {
         this.loadAddresses();
      }

   }

   @Override
   public void onClick(View v) {
      super.onClick(v);
      switch (v.getId()) {
         case R.id.tv_add_address_btm:
         case R.id.tv_add_address_mid:
            // Mode 1 with no entry and position 0 opens the add screen for a new address.
            Navigator.launcher.startAddressAdd(this, 1, null, 0);
            break;
         default:
            break;
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Removes the registration made in onCreate.
      MyApplication2.getInstance().removeActivity(this);
   }
}
