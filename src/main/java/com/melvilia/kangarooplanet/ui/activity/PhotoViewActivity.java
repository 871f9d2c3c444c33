/*
 * Shows a swipeable full-screen gallery of the image URLs passed in the "list" extra. It opens at
 * the "position" extra and keeps an "n/total" counter. Each page closes the screen when tapped.
 * One ImageView per URL is built up front in onCreate and loaded with Glide, and PhotoPagerAdapter
 * just adds and removes these prebuilt views from the pager.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;

import java.util.ArrayList;
import java.util.List;

/***
 * 图片预览界面
 **/

public class PhotoViewActivity extends BaseRootActivity {
    private List<View> imageViews = new ArrayList<>();
    private ViewPager viewPager;
    private int position;
    private TextView imageCountView;
    private List<String> imageUrls;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication2.getInstance().addActivity(this);
        setContentView(R.layout.activity_photo_view);
        context = this;
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        imageCountView = (TextView) findViewById(R.id.mTvImageCount);

        imageUrls = getIntent().getStringArrayListExtra("list");
        // Defaults to the first image if no position is given.
        position = getIntent().getIntExtra("position", 0);
        // Every page view is created and starts loading here, before the adapter is set. The
        // adapter never builds views itself.
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(this);
            Glide.with(this).load(imageUrls.get(i)).into(imageView);
            imageViews.add(imageView);
        }

        viewPager.setAdapter(new PhotoPagerAdapter((Activity) context));
        viewPager.setCurrentItem(position);
        // The counter is 1-based. For example, position 0 with 5 URLs shows "1/5".
        imageCountView.setText((position + 1) + "/" + imageUrls.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // Updates the counter on each page change, using the same 1-based form.
                imageCountView.setText((i + 1) + "/" + imageUrls.size());
            }
        });
    }

    /**
     * Serves the activity's prebuilt views by index. Its page count is the number of URLs.
     */
    public class PhotoPagerAdapter extends PagerAdapter {
        private Activity activity;

        public PhotoPagerAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == o;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. The ImageView stays in imageViews and is added again when
            // the page comes back.
            container.removeView(imageViews.get(position));
        }




         @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = imageViews.get(position);
            container.addView(itemView);

             // A tap on any page closes the gallery.
             itemView.setOnClickListener(v -> {
                 onPhotoClick(v);
             });
            return itemView;
        }
         private void onPhotoClick(View v) {
             activity.finish();
         }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }


}
