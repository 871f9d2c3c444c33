/*
 * When a month-list like request succeeds, toggles isLike and likeNum on
 * fragment.monthRanks[position] and hands the row to monthAdapter.updateRank. Failure and error
 * leave it unchanged.
 */
package app.coupon

import app.callback.UniversalCallback
import com.melvilia.kangarooplanet.data.bean.UniversalBean

class MonthThumbCallback(private val fragment: RankHeroicFragment, private val position: Int) : UniversalCallback {
    override fun onSuccess(universalBean: UniversalBean?) {
        // position is looked up in the fragment's current monthRanks when the response arrives.
        // For example, isLike 0 and likeNum 2 become 1 and 3.
        if (fragment.monthRanks[position].isLike == 1){
            fragment.monthRanks[position].likeNum = fragment.monthRanks[position].likeNum -1
            fragment.monthRanks[position].isLike = 0
        }else {
            fragment.monthRanks[position].likeNum = fragment.monthRanks[position].likeNum +1
            fragment.monthRanks[position].isLike = 1
        }
        fragment.monthAdapter.updateRank(position, fragment.monthRanks[position])
    }
    override fun onFailure(code: Int) {}
    override fun onError(code: Int, message: String?) {}
}
