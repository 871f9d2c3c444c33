/*
 * Binds the home screen layout: a LinearLayoutCompat root with twenty-three descendants, among
 * them a BannerViewPager and an IndicatorView, the image views ivMyIcon and ivVip, several
 * LinearLayoutCompat and RelativeLayout sections, a VpSwipeRefreshLayout and a set of text views.
 * inflate builds the view tree from R.layout.fragment_home and passes it to bind. bind resolves
 * every child by id in a fixed order and either returns the filled holder or throws on the first
 * missing id. getRoot returns the root for callers that need the whole tree.
 */
package app.ui.coin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.view.ShapeRelativeLayout;
import com.melvilia.kangarooplanet.ui.view.VpSwipeRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final BannerViewPager bannerViewTop;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final AppCompatImageView ivMyIcon;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final LinearLayoutCompat llArcade;

  @NonNull
  public final LinearLayoutCompat llAttend;

  @NonNull
  public final LinearLayoutCompat llCoin;

  @NonNull
  public final LinearLayoutCompat llMidRight;

  @NonNull
  public final LinearLayoutCompat llMsg;

  @NonNull
  public final ShapeRelativeLayout rlArcade;

  @NonNull
  public final ShapeRelativeLayout rlCoin;

  @NonNull
  public final ShapeRelativeLayout rlEntertainment;

  @NonNull
  public final ShapeRelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final VpSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvFeedbackUnreadNum;

  @NonNull
  public final AppCompatTextView tvMsgUnreadNum;

  @NonNull
  public final AppCompatTextView tvSignUnreadNum;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Every argument is stored as is. With six LinearLayoutCompat and seven AppCompatTextView
   * parameters side by side, a reordered call still compiles, so this order must match the call at
   * the end of bind.
   */
  public FragmentHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BannerViewPager bannerViewTop, @NonNull IndicatorView indicatorView,
      @NonNull AppCompatImageView ivMyIcon, @NonNull AppCompatImageView ivVip,
      @NonNull LinearLayoutCompat llArcade, @NonNull LinearLayoutCompat llAttend,
      @NonNull LinearLayoutCompat llCoin, @NonNull LinearLayoutCompat llMidRight,
      @NonNull LinearLayoutCompat llMsg, @NonNull ShapeRelativeLayout rlArcade,
      @NonNull ShapeRelativeLayout rlCoin, @NonNull ShapeRelativeLayout rlEntertainment,
      @NonNull ShapeRelativeLayout rlFeedback, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlUser, @NonNull VpSwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView tvAppName, @NonNull AppCompatTextView tvCoin,
      @NonNull AppCompatTextView tvFeedback, @NonNull AppCompatTextView tvFeedbackUnreadNum,
      @NonNull AppCompatTextView tvMsgUnreadNum, @NonNull AppCompatTextView tvSignUnreadNum,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.bannerViewTop = bannerViewTop;
    this.indicatorView = indicatorView;
    this.ivMyIcon = ivMyIcon;
    this.ivVip = ivVip;
    this.llArcade = llArcade;
    this.llAttend = llAttend;
    this.llCoin = llCoin;
    this.llMidRight = llMidRight;
    this.llMsg = llMsg;
    this.rlArcade = rlArcade;
    this.rlCoin = rlCoin;
    this.rlEntertainment = rlEntertainment;
    this.rlFeedback = rlFeedback;
    this.rlTop = rlTop;
    this.rlUser = rlUser;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAppName = tvAppName;
    this.tvCoin = tvCoin;
    this.tvFeedback = tvFeedback;
    this.tvFeedbackUnreadNum = tvFeedbackUnreadNum;
    this.tvMsgUnreadNum = tvMsgUnreadNum;
    this.tvSignUnreadNum = tvSignUnreadNum;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the same LinearLayoutCompat that bind received, which is the tree built in inflate
   * when that path was used.
   */
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with the parent passed but attachToRoot false, so LayoutInflater uses the parent only
   * to build the root's layout params, and attaching is then done by addView when asked. Passing
   * attachToParent true with a null parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so when a child is missing the exception is thrown while the
    // root may already be added to parent.
    return bind(root);
  }

  /**
   * Accepts any View, not only one from inflate. Each lookup casts to its expected class, so a
   * view with the right id but another type throws ClassCastException at that line rather than the
   * missing-view error.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups reach any depth below the root, so each id only needs to sit somewhere in the
      // tree, not directly under the root. An id repeated in two places resolves to the first
      // match found in child order.
      id = R.id.banner_view_top;
      BannerViewPager bannerViewTop = (BannerViewPager) ViewBindings.findChildViewById(rootView, id);
      if (bannerViewTop == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_my_icon;
      AppCompatImageView ivMyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMyIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      AppCompatImageView ivVip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_arcade;
      LinearLayoutCompat llArcade = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llArcade == null) {
        break missingId;
      }

      id = R.id.ll_attend;
      LinearLayoutCompat llAttend = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llAttend == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayoutCompat llCoin = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.ll_mid_right;
      LinearLayoutCompat llMidRight = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llMidRight == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      LinearLayoutCompat llMsg = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.rl_arcade;
      ShapeRelativeLayout rlArcade = (ShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlArcade == null) {
        break missingId;
      }

      // The id ends in an underscore, rl_coin_, while the field is named rlCoin. Renaming the id
      // in the layout has to keep this reference in step.
      id = R.id.rl_coin_;
      ShapeRelativeLayout rlCoin = (ShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCoin == null) {
        break missingId;
      }

      id = R.id.rl_entertainment;
      ShapeRelativeLayout rlEntertainment = (ShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEntertainment == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      ShapeRelativeLayout rlFeedback = (ShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      VpSwipeRefreshLayout swipeRefreshLayout = (VpSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      AppCompatTextView tvAppName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      AppCompatTextView tvFeedback = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_feedback_unread_num;
      AppCompatTextView tvFeedbackUnreadNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackUnreadNum == null) {
        break missingId;
      }

      id = R.id.tv_msg_unread_num;
      AppCompatTextView tvMsgUnreadNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgUnreadNum == null) {
        break missingId;
      }

      id = R.id.tv_sign_unread_num;
      AppCompatTextView tvSignUnreadNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignUnreadNum == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The root cast here throws
      // ClassCastException if the inflated root is not a LinearLayoutCompat.
      return new FragmentHomeBinding((LinearLayoutCompat) rootView, bannerViewTop, indicatorView,
          ivMyIcon, ivVip, llArcade, llAttend, llCoin, llMidRight, llMsg, rlArcade, rlCoin,
          rlEntertainment, rlFeedback, rlTop, rlUser, swipeRefreshLayout, tvAppName, tvCoin,
          tvFeedback, tvFeedbackUnreadNum, tvMsgUnreadNum, tvSignUnreadNum, tvUserName);
    }
    // For example, if tv_msg_unread_num is missing, id still equals R.id.tv_msg_unread_num and the
    // two later lookups never run. getResourceName then turns that id into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, so callers that catch it find
    // the resource name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
