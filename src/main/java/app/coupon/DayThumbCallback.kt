/*
 * When the like request for one day-list row succeeds, flips that row's isLike and adjusts likeNum
 * in fragment.dayRanks, then redraws it through dayAdapter. Failure and error change nothing.
 */
package app.coupon

import app.callback.UniversalCallback
import com.melvilia.kangarooplanet.data.bean.UniversalBean

class DayThumbCallback(private val fragment: RankHeroicFragment, private val position: Int) : UniversalCallback {
    override fun onSuccess(universalBean: UniversalBean?) {
        // For example, isLike 1 with likeNum 5 becomes 0 and 4, and any other isLike becomes 1
        // with one more like.
        if (fragment.dayRanks[position].isLike == 1){
            fragment.dayRanks[position].likeNum = fragment.dayRanks[position].likeNum -1
            fragment.dayRanks[position].isLike = 0
        }else {
            fragment.dayRanks[position].likeNum = fragment.dayRanks[position].likeNum +1
            fragment.dayRanks[position].isLike = 1
        }
        fragment.dayAdapter.updateRank(position, fragment.dayRanks[position])
    }
    override fun onFailure(code: Int) {}
    override fun onError(code: Int, message: String?) {}
}
