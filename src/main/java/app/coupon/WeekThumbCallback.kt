/*
 * Applies a confirmed like toggle to one week-list row: on success it flips isLike, moves likeNum
 * by one and redraws the row through weekAdapter. Failure and error do nothing.
 */
package app.coupon

import app.callback.UniversalCallback
import com.melvilia.kangarooplanet.data.bean.UniversalBean

class WeekThumbCallback(private val fragment: RankHeroicFragment, private val position: Int) : UniversalCallback {
    override fun onSuccess(universalBean: UniversalBean?) {
        // Only isLike 1 counts as liked. For example, likeNum 7 with isLike 1 becomes 6 with
        // isLike 0.
        if (fragment.weekRanks[position].isLike == 1){
            fragment.weekRanks[position].likeNum = fragment.weekRanks[position].likeNum -1
            fragment.weekRanks[position].isLike = 0
        }else {
            fragment.weekRanks[position].likeNum = fragment.weekRanks[position].likeNum +1
            fragment.weekRanks[position].isLike = 1
        }
        fragment.weekAdapter.updateRank(position, fragment.weekRanks[position])
    }
    override fun onFailure(code: Int) {}
    override fun onError(code: Int, message: String?) {}
}
