package app.velrario.me.find.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

//封面
class ImagePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Cover pager. Its page count can exceed the image count so it can loop.
     */
    public ImagePagerAdapter(BookDetailsActivity bookdetailsactivity, Context context) {
        super();
        activity = bookdetailsactivity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        viewgroup.removeView((View) obj);
    }

    // Jumps back into the middle range when the pager reaches either end, so it loops
    @Override
    public void finishUpdate(ViewGroup viewgroup) {
        int i = activity.coverPager.getCurrentItem();
        // A single page never loops.
        if (getCount() == 1) {
            return;
        }
        if (i == 0) {
            int k = activity.dotCount;
            activity.coverPager.setCurrentItem(k, false);
            return;
        }
        if (i == activity.imageCountLimit - 1) {
            int j = activity.dotCount - 1;
            activity.coverPager.setCurrentItem(j, false);
            return;
        } else {
            return;
        }
    }

    @Override
    public int getCount() {
        return activity.imageCountLimit;
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i) {
        // dotCount must be nonzero or the modulo throws. Example: dotCount 3, page 7 shows image 7
        // % 3 = 1.
        int j = i % activity.dotCount;
        View view = inflater.inflate(2130968672, viewgroup, false);
        ImageView imageview = (ImageView) view.findViewById(2131624455);
        ImageLoader.getInstance().displayImage((String) activity.imageUrls.get(j), imageview, activity.imageOptions);
        // The listener gets the image index, not the page index.
        view.setOnClickListener(new ImageClickListener(this, j));
        viewgroup.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        activity.currentImageIndex = i;
        // With one image there are no dots to update.
        if (activity.imageUrls.size() == 1) {
            return;
        } else {
            activity.updateImageDots(i);
            return;
        }
    }

    private LayoutInflater inflater;
    final BookDetailsActivity activity;
}
