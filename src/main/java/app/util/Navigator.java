/*
 * Gathers the app's screen navigation in one static Launcher. Each method builds an explicit
 * Intent for one Activity, places its arguments in a Bundle under fixed string keys that the
 * target screen reads back, and starts it; model objects travel as JSON strings made by Gson. Some
 * methods start the screen for a result from an Activity or Fragment, and some also finish the
 * calling Activity, which is why they cast the given Context to Activity and need one. The static
 * startLogin at the bottom forwards to the shared launcher.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.melvilia.kangarooplanet.MainActivity2;
import com.melvilia.kangarooplanet.data.bean.AddressDetail;
import com.melvilia.kangarooplanet.data.bean.FeedBackDetail;
import com.melvilia.kangarooplanet.data.bean.MachineClassification;
import com.melvilia.kangarooplanet.ui.activity.AboutUsActivity;
import com.melvilia.kangarooplanet.ui.activity.AccountActivity;
import com.melvilia.kangarooplanet.ui.activity.AddressAddActivity;
import com.melvilia.kangarooplanet.ui.activity.AddressListActivity;
import com.melvilia.kangarooplanet.ui.activity.ArcadeActivity;
import com.melvilia.kangarooplanet.ui.activity.AttendActivity;
import com.melvilia.kangarooplanet.ui.activity.BagConfirmOrderActivity;
import com.melvilia.kangarooplanet.ui.activity.BagOrderDetailActivity;
import com.melvilia.kangarooplanet.ui.activity.BagOrderListActivity;
import com.melvilia.kangarooplanet.ui.activity.BagOrderResultActivity;
import com.melvilia.kangarooplanet.ui.activity.BillRecordActivity;
import com.melvilia.kangarooplanet.ui.activity.Coin1Activity;
import com.melvilia.kangarooplanet.ui.activity.Coin2Activity;
import com.melvilia.kangarooplanet.ui.activity.Coin3Activity;
import com.melvilia.kangarooplanet.ui.activity.CouponActivity;
import com.melvilia.kangarooplanet.ui.activity.CouponUnavailableActivity;
import com.melvilia.kangarooplanet.ui.activity.DollActivity;
import com.melvilia.kangarooplanet.ui.activity.EventDetailActivity;
import com.melvilia.kangarooplanet.ui.activity.EventListActivity;
import com.melvilia.kangarooplanet.ui.activity.FeedBackListActivity;
import com.melvilia.kangarooplanet.ui.activity.FeedbackActivity;
import com.melvilia.kangarooplanet.ui.activity.FeedbackDetailActivity;
import com.melvilia.kangarooplanet.ui.activity.GroupTogetherRecordActivity;
import com.melvilia.kangarooplanet.ui.activity.InviteActivity;
import com.melvilia.kangarooplanet.ui.activity.InviteRecordActivity;
import com.melvilia.kangarooplanet.ui.activity.LoginActivity;
import com.melvilia.kangarooplanet.ui.activity.MachineClassificationActivity;
import com.melvilia.kangarooplanet.ui.activity.MessageActivity;
import com.melvilia.kangarooplanet.ui.activity.MissionRewardActivity;
import com.melvilia.kangarooplanet.ui.activity.MomentDetailActivity;
import com.melvilia.kangarooplanet.ui.activity.MomentPushActivity;
import com.melvilia.kangarooplanet.ui.activity.NobleActivity;
import com.melvilia.kangarooplanet.ui.activity.PhotoViewActivity;
import com.melvilia.kangarooplanet.ui.activity.ProtocolActivity;
import com.melvilia.kangarooplanet.ui.activity.RemoveAccountActivity;
import com.melvilia.kangarooplanet.ui.activity.SettingActivity;
import com.melvilia.kangarooplanet.ui.activity.UserInfoActivity;
import com.melvilia.kangarooplanet.ui.activity.VPrivilegeActivity;
import com.melvilia.kangarooplanet.ui.activity.WalletActivity;

import app.model.ArcadeGame;
import app.model.CoinPusherGame;
import app.model.DollClawGame;

import com.google.gson.Gson;

import java.util.ArrayList;

public final class Navigator {

    /**
     * Launcher has no fields, so this one shared instance serves every caller and holds no
     * per-screen state.
     */
    public static final Launcher launcher = new Launcher();

    /**
     * Extra instances can be created through the public constructor; they behave exactly like the
     * shared launcher.
     */
    final public static class Launcher {
        public Launcher() {
        }

        /**
         * Common path for every screen that takes no arguments; many methods below only name their
         * Activity class and delegate here.
         */
        public final void startActivity(Context context, Class<?> activityClass) {
            context.startActivity(new Intent(context, activityClass));
        }

        /* 打开登录页
         * @params finishCurrent 是否销毁当前页
         * @params isForceQuit 是否强制退出
         */
        public final void startLoginActivity(Context context, boolean finishCurrent, boolean isForceQuit) {
            // The flag travels under the key "isForceQuit". With finishCurrent true the context
            // must be an Activity, otherwise the cast throws ClassCastException; the finish comes
            // after startActivity, so the login screen is already requested when the current one
            // closes.
            Intent intent = new Intent(context, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isForceQuit", isForceQuit);
            intent.putExtras(bundle);
            context.startActivity(intent);

            if (finishCurrent) {
                ((Activity) context).finish();
            }
        }

        /* 打开个人信息
         * @params context 上下文
         */
        public final void startUserInfo(Context context) {
            startActivity(context, UserInfoActivity.class);
        }

        /* 打开设置页
         * @params context 上下文
         */
        public final void startSetting(Context context) {
            startActivity(context, SettingActivity.class);
        }

        /* 打开关于我们页
         * @params context 上下文
         */
        public final void startAboutUs(Context context) {
            startActivity(context, AboutUsActivity.class);
        }

        /* 打开帐户设置页
         * @params context 上下文
         */
        public final void startAccount(Context context) {
            startActivity(context, AccountActivity.class);
        }

        /* 打开地址列表页
         * @params context 上下文
         * @params requestCode 请求码，同时作为页面类型传入
         */
        public final void startAddressList(Context context,int requestCode) {
            // The request code doubles as the "type" extra, so the list screen and the caller's
            // onActivityResult see the same number; the cast means the context must be an
            // Activity.
            Intent intent = new Intent(context,AddressListActivity.class);
            Bundle bundle=new Bundle();
            bundle.putInt("type",requestCode);
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent,requestCode);
        }

        /* 打开地址添加/编辑页
         * @params context 上下文
         * @params requestCode 请求码，同时作为页面类型传入
         * @params addressDetail 如为编辑页则传入地址详情
         * @params position 地址列表的选中项
         */
        public final void startAddressAdd(Context context, int requestCode, AddressDetail addressDetail,int position) {
            // "type" and "position" are always sent, but "address" is added only for a non-null
            // detail, so the target can tell editing from adding by whether that key exists; the
            // result returns to the given Activity under requestCode.
            Intent intent = new Intent(context,AddressAddActivity.class);
            Bundle bundle=new Bundle();
            bundle.putInt("type",requestCode);
            bundle.putInt("position",position);
            if(addressDetail!=null){
                bundle.putString("address", new Gson().toJson(addressDetail));
            }
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent,requestCode);
        }

        /* 打开机器分类页
         * @params context 上下文
         * @params selectedMachineClassifyEnum 当前选中的分类
         */
        public final void startMachineClassification(Context context, int selectedMachineClassifyEnum) {
            // The value is stored under "selectedMachineClassifyEnumIndex", the key the
            // classification screen reads.
            Intent intent = new Intent(context, MachineClassificationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("selectedMachineClassifyEnumIndex", selectedMachineClassifyEnum);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        /* 打开机器页
         * @params context 上下文
         * @params machineDetail 机器详情
         */
        public final void startMachineByType(Context context, MachineClassification.MachineDetail machineDetail) {
            // The first family whose isValidCode accepts the type wins, in the order arcade, coin
            // pusher, claw. Within the coin pusher family only 201, 202 and 204 open a screen; any
            // other code there, or a code no family accepts, opens nothing.
            int machineType = machineDetail.getMachineType();
            if (ArcadeGame.isValidCode(machineType)){
                startArcade(context,machineDetail);
            }else if (CoinPusherGame.isValidCode(machineType)){
                switch (machineType) {
                    case 201:
                        startCoin1(context, machineDetail);
                        break;
                    case 202:
                        startCoin2(context, machineDetail);
                        break;
                    case 204:
                        startCoin3(context, machineDetail);
                        break;
                    default:
                        break;
                }
            }else if (DollClawGame.isValidCode(machineType)){
                startDoll(context,machineDetail);
            }
        }

        /**
         * This and the next four launchers differ only in the target class; each serialises the
         * whole machine detail to JSON under "machineDetail".
         */
        public final void startArcade(Context context, MachineClassification.MachineDetail machineDetail) {
            Intent intent = new Intent(context, ArcadeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("machineDetail", new Gson().toJson(machineDetail));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        public final void startDoll(Context context, MachineClassification.MachineDetail machineDetail) {
            Intent intent = new Intent(context, DollActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("machineDetail", new Gson().toJson(machineDetail));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        /**
         * Chosen by startMachineByType for type 201; 560 and 567 serve 202 and 204 the same way.
         */
        public final void startCoin1(Context context, MachineClassification.MachineDetail machineDetail) {
            Intent intent = new Intent(context, Coin1Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("machineDetail", new Gson().toJson(machineDetail));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        public final void startCoin2(Context context, MachineClassification.MachineDetail machineDetail) {
            Intent intent = new Intent(context, Coin2Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("machineDetail", new Gson().toJson(machineDetail));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        public final void startCoin3(Context context, MachineClassification.MachineDetail machineDetail) {
            Intent intent = new Intent(context, Coin3Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("machineDetail", new Gson().toJson(machineDetail));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }



        /* 打开发布动态页
         * @params mContext 上下文fragment
         */
        public final void startMomentPush(final Fragment mContext) {
            // Started from the Fragment, not its Activity, so the result with request code 1 is
            // delivered to that Fragment's onActivityResult.
            Intent intent = new Intent(mContext.getContext(), MomentPushActivity.class);
            mContext.startActivityForResult(intent, 1);
        }

        /* 打开优惠券页
         * @params context 上下文
         * @params selectedType 当前选中的优惠券类型
         */
        public final void startCoupon(Context context, int selectedType) {
            // The tab to preselect is read by the coupon screen from "selectedType".
            Intent intent = new Intent(context, CouponActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("selectedType", selectedType);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        /* @params context 上下文
         * @params selectedType 当前选中的优惠券类型
         */
        public final void startCouponUnavailable(Context context, int selectedType) {
            // Uses the same "selectedType" key as startCoupon, so both coupon screens read the
            // selection the same way.
            Intent intent = new Intent(context, CouponUnavailableActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("selectedType", selectedType);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        /* 打开填意见反馈页
         * @params activity
         */
        public final void startFeedback(Activity activity) {
            // Takes an Activity rather than a Context because the result comes back to it under
            // request code 1.
            activity.startActivityForResult(new Intent(activity, FeedbackActivity.class), 1);
        }

        /* 打开意见反馈记录页
         * @params context 上下文
         */
        public final void startFeedbackList(Context context) {
            startActivity(context, FeedBackListActivity.class);
        }

        /* 打开意见反馈详情页
         * @params context 上下文
         */
        public final void startFeedbackDetail(Context context, FeedBackDetail feedBackDetail) {
            Intent intent = new Intent(context, FeedbackDetailActivity.class);
            Bundle bundle = new Bundle();
            // The key is spelled "feedBackDetail" with a capital B; the detail screen must parse
            // the JSON with that exact key.
            bundle.putString("feedBackDetail", new Gson().toJson(feedBackDetail));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        /* 打开活动列表页
         * @params context 上下文
         */
        public final void startEventList(Context context){
            startActivity(context,EventListActivity.class);
        }

        /* 打开活动详情页
         * @params context 上下文
         * @params eventId 活动id
         */
        public final void startEventDetail(Context context,String eventId){
            // Only the id is passed; the detail screen works from that id alone.
            Intent intent=new Intent(context,EventDetailActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("eventId", eventId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        /* 打开钱包页
         * @params selectedType 默认选中哪个tab
         */
        public final void startWallet(Context context, int selectedType){
            // Reuses the "selectedType" key, here meaning which wallet tab opens first.
            Intent intent=new Intent(context, WalletActivity.class);
            Bundle bundle=new Bundle();
            bundle.putInt("selectedType", selectedType);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        /* VIP特权
         * @params context 上下文
         */
        public final void startVPrivilege(Context context){
            startActivity(context,VPrivilegeActivity.class);
        }

        /* 任务奖励
         * @params context 上下文
         */
        public final void startMissionReward(Context context){
            startActivity(context,MissionRewardActivity.class);
        }

        /* 打开动态详情页
         * @params mContext 上下文context
         * @params momentId 动态id
         */
        public final void startMomentDetail(Context mContext, String momentId) {
            // Plain start with no result; startMomentDetailForResult below sends the same
            // "momentId" extra but returns a result to a Fragment.
            Intent intent = new Intent(mContext, MomentDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("momentId", momentId);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }

        /* 打开动态详情页
         * @params mFragment fragment
         * @params momentId 动态id
         */
        public final void startMomentDetailForResult(Fragment mFragment, String momentId) {
            Intent intent = new Intent(mFragment.getContext(), MomentDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("momentId", momentId);
            intent.putExtras(bundle);
            // Request code 1 is the same one startMomentPush uses, so a Fragment launching both
            // must tell the results apart another way.
            mFragment.startActivityForResult(intent, 1);
        }

        /* 跳转到图片查看器
         * @params context 上下文
         */
        public final void startPhotoView(Context context, ArrayList<String> mList,int position) {
            // The list goes into the Bundle while the position is put straight on the Intent;
            // putExtras merges the Bundle into the same extras, so the viewer reads both "list"
            // and "position" from one place.
            Intent intent = new Intent(context, PhotoViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("list", mList);
            intent.putExtra("position",position);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        /* 打开消息页
         * @params context 上下文
         */
        public final void startMessage(Context context){
            startActivity(context,MessageActivity.class);
        }

        /* 协议
         * @params context 上下文
         */
        public final void startProtocol(Context context,String code){
            // The protocol to display is chosen by the code string under "protocolCode".
            Intent intent=new Intent(context, ProtocolActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("protocolCode", code);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        /* 打开主界面
         * @params finishCurrent 是否销毁当前页
         */
        public final void startMain(Context context, boolean finishCurrent) {
            // Same finish rule as startLoginActivity: finishCurrent true needs an Activity context
            // and runs only after the new screen is requested.
            startActivity(context, MainActivity2.class);
            if (finishCurrent) {
                ((Activity) context).finish();
            }
        }

        /* 打开注销帐号
         * @params context 上下文
         */
        public final void startRemoveAccount(Context context){
            startActivity(context,RemoveAccountActivity.class);
        }

        /* 打开拼团记录页
         * @params context 上下文
         */
        public final void startGroupTogetherRecord(Context context){
            startActivity(context,GroupTogetherRecordActivity.class);
        }

        /* 打开邀请页
         * @params context 上下文
         */
        public final void startInvite(Context context){
            startActivity(context,InviteActivity.class);
        }

        /* 打开邀请记录页
         * @params context 上下文
         */
        public final void startInviteRecord(Context context){
            startActivity(context,InviteRecordActivity.class);
        }

        /* 打开帐单记录页
         * @params context 上下文
         * @params recordEnumIndex 记录类型index
         */
        public final void startBillRecord(Context context, int recordEnumIndex){
            // The record type is passed as an int index under "recordEnumIndex".
            Intent intent=new Intent(context, BillRecordActivity.class);
            Bundle bundle=new Bundle();
            bundle.putInt("recordEnumIndex", recordEnumIndex);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        /* 打开贵族页
         * @params context 上下文
         */
        public final void startNoble(Context context){
            startActivity(context,NobleActivity.class);
        }

        /* 打开每日签到页
         * @params context 上下文
         */
        public final void startAttend(Context context){
            startActivity(context,AttendActivity.class);
        }

        /* 打开订单结果页
         * @params context 上下文
         * @params finishCurrent 是否销毁当前页
         */
        public final void startBagOrderResult(Context context, boolean finishCurrent){
            // Finishing the current page here keeps the screen that opened the result page out of
            // the back stack; the cast needs an Activity.
            startActivity(context,BagOrderResultActivity.class);
            if (finishCurrent){
                ((Activity)context).finish();
            }
        }

        /* 打开订单信息确认页
         * @params context 上下文
         */
        public final void startBagConfirmOrder(Context context){
            startActivity(context,BagConfirmOrderActivity.class);
        }

        /* 打开订单列表
         * @params context 上下文
         */
        public final void startBagOrderList(Context context){
            startActivity(context,BagOrderListActivity.class);
        }

        /* 打开订单详情
         * @params context 上下文
         * @params orderDetail 订单详情
         */
        public final void startBagOrderDetail(Context context, String orderDetail){
            // Unlike the other detail screens, the caller supplies the order detail already as a
            // string; it is passed on unchanged under "orderDetail".
            Intent intent=new Intent(context, BagOrderDetailActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("orderDetail", orderDetail);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        /* 未登录时打开登录页
         * @return 是否未登录（已打开登录页）
         */
        public final boolean startLogin(Activity activity) {
            // A non-empty token counts as logged in and nothing opens. A null or "" token opens
            // the login screen, finishes this Activity with isForceQuit false and returns true, so
            // callers can stop their own action.
            if (!TextUtils.isEmpty(UserSession.getToken(activity))) {
                return false;
            }
            startLoginActivity(activity, true, false);
            return true;
        }

        public final boolean isActivityDead(Activity activity) {
            // The null test comes first so the other calls are never made on null; an Activity
            // already finishing but not yet destroyed also counts as dead.
            return activity == null || activity.isFinishing() || activity.isDestroyed();
        }
    }

    /**
     * Static shortcut to the shared launcher's startLoginActivity, with the same Activity
     * requirement when finishCurrent is true.
     */
    public static final void startLogin(Context context, boolean finishCurrent, boolean isForceQuit) {
        launcher.startLoginActivity(context, finishCurrent, isForceQuit);
    }

}
