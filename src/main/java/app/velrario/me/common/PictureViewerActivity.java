/*
 * The urls list drives a PagerAdapter that builds one ImageView for each page as the pager asks
 * for it and removes it in destroyItem. Universal Image Loader fills each view, with memory and
 * disk caching and a placeholder image. The index label is kept current by onPageSelected and is
 * also set once after the starting page is chosen.
 */
package app.velrario.me.common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.velrario.me.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Full-screen pictures (extra "list_media_url"), paged sideways from "defult_index", with the
 * position ("2/5") under them. A tap closes the viewer.
 */
public class PictureViewerActivity extends Activity {

    private ArrayList<String> urls;
    private TextView indexView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_viewer);
        urls = getIntent().getStringArrayListExtra("list_media_url");
        // With the extra missing, the list is empty, so getCount is 0 and showIndex leaves the
        // label blank.
        if (urls == null) {
            urls = new ArrayList<String>();
        }
        int index = getIntent().getIntExtra("defult_index", 0);
        indexView = (TextView) findViewById(R.id.picture_viewer_index);
        ViewPager pager = (ViewPager) findViewById(R.id.picture_viewer_pager);
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.skin_book_default).cacheInMemory(true).cacheOnDisk(true).build();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PictureViewerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setBackgroundColor(Color.BLACK);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The load is asynchronous; skin_book_default shows until the picture arrives.
                ImageLoader.getInstance().displayImage(urls.get(position), imageView, options);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An index outside the list is ignored, and the pager stays on page 0. For example, index
        // 5 with 5 urls opens the first picture.
        if (index >= 0 && index < urls.size()) {
            pager.setCurrentItem(index);
        }
        // The label for the starting page is set directly, so it shows even when no page change is
        // reported, as when the pager stays on page 0.
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Positions are zero-based, so position 2 of 5 shows "3/5".
        indexView.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }
}
