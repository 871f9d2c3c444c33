/*
 * Shows at most two rounded thumbnails from a list of picture URLs and opens the full list in a
 * photo viewer when one is tapped. setPictures keeps the full list and derives a shorter preview
 * list, and the preview list sets the item count. onCreateViewHolder captures the context and the
 * Glide options that onBindViewHolder uses later. Binding therefore depends on at least one holder
 * having been created first.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.melvilia.kangarooplanet.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.util.ScreenUtil
import app.util.Navigator

class FeedbackPicAdapter : RecyclerView.Adapter<FeedbackPicAdapter.PicViewHolder>() {

    /**
     * Full list from setPictures, handed whole to the photo viewer so a tap can page through every
     * picture, not just the previews.
     */
    private var pictures = ArrayList<String>()

    /**
     * Leading entries of pictures, capped at two; its size is what getItemCount reports.
     */
    private var previewPictures = ArrayList<String>()

    private lateinit var mContext: Context
    private lateinit var options: RequestOptions

    class PicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val crownIcon: ImageView = itemView.findViewById(R.id.iv_crown)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: PicViewHolder, position: Int) {
        // Thumbnails shrink when the full list is longer than the preview. With five pictures each
        // shown thumbnail is 85dp; with two it is 100dp.
        val mParam = holder.crownIcon.layoutParams as LinearLayoutCompat.LayoutParams
        if (pictures.size > 2) {
            mParam.width = ScreenUtil.dpToPx(85f)
            mParam.height = ScreenUtil.dpToPx(85f)
        } else {
            mParam.width = ScreenUtil.dpToPx(100f)
            mParam.height = ScreenUtil.dpToPx(100f)
        }
        holder.crownIcon.layoutParams = mParam
        Glide.with(mContext)
            .load(previewPictures[position])
            .apply(this.options)
            .into(holder.crownIcon)

        // The adapter position also indexes pictures, because the previews are its first entries.
        holder.crownIcon.setOnClickListener { onPicClick( position, it) }
    }

    private fun onPicClick(position: Int, view: View?) {
        Navigator.launcher.startPhotoView(mContext, pictures, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.adapter_feedback_detail_pic, parent, false)

        // Rebuilt on every holder creation: 12px rounded corners at high load priority, shared by
        // all later binds.
        options = RequestOptions()
            .transform(RoundedCorners(12))
            .priority(Priority.HIGH)

        return PicViewHolder(view)
    }

    override fun getItemCount(): Int {

        return previewPictures.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPictures(pics: ArrayList<String>) {
        this.pictures = pics
        previewPictures.clear()
        // Only the first two pictures are shown
        if (pics.size > 2) {
            for (i in 0 until 2) {
                previewPictures.add(pics[i])
            }
        } else {
          previewPictures=  pics
        }
        notifyDataSetChanged()
    }
}
