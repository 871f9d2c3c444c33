/*
 * Takes the user info fetched after an exchange and hands it to the fragment. It saves that info
 * into the stored login info as JSON, using the application context, and shows its lottery
 * balance. Failures are ignored.
 */
package app.coupon

import com.melvilia.kangarooplanet.data.bean.UserInfo
import com.google.gson.Gson
import app.callback.UserInfoCallback
import app.util.UserSession
import com.melvilia.kangarooplanet.base.MyApplication2

class LotteryRefreshCallback(private val fragment: LotteryCurrencyFragment) : UserInfoCallback{
        override fun onSuccess(userInfo: UserInfo?) {
            fragment.updateUserInfo(userInfo!!)
            val loginInfo = UserSession.getLoginInfo(MyApplication2.getContext())
            loginInfo.userInfo = userInfo
            UserSession.saveLoginInfo(MyApplication2.getContext(), Gson().toJson(loginInfo))
            // Sets the balance label directly, since the fragment only exposes that view.
            fragment.lotteryBalance
                .setText(loginInfo.userInfo.lotteryBalance.toString())
        }

        override fun onFailure(errorCode: Int) {}
    }
