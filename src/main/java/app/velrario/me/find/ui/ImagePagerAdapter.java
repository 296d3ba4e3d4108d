/*
 * Supplies cover image pages for coverPager and tracks the selected page. There are
 * imageCountLimit pages, each mapped onto imageUrls by its position modulo dotCount, and
 * finishUpdate jumps away from the two end pages so that swiping appears to wrap around.
 * onPageSelected records the position and refreshes the dots, and each page opens the picture
 * viewer through ImageClickListener.
 */
package app.velrario.me.find.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.velrario.me.R;
import com.nostra13.universalimageloader.core.ImageLoader;

//封面
class ImagePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    public ImagePagerAdapter(BookDetailsActivity detailsActivity, Context context) {
        super();
        activity = detailsActivity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Jumps back into the middle range when the pager reaches either end, so it loops
    @Override
    public void finishUpdate(ViewGroup container) {
        int current = activity.coverPager.getCurrentItem();
        // A single page has nothing to wrap to, so no jump is made.
        if (getCount() == 1) {
            return;
        }
        if (current == 0) {
            // Position 0 and position dotCount show the same image, since dotCount % dotCount is
            // 0; with 3 images, position 0 jumps to 3. Passing false makes the change without a
            // scroll animation.
            int target = activity.dotCount;
            activity.coverPager.setCurrentItem(target, false);
            return;
        }
        if (current == activity.imageCountLimit - 1) {
            int target = activity.dotCount - 1;
            activity.coverPager.setCurrentItem(target, false);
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
    public Object instantiateItem(ViewGroup container, int position) {
        // With dotCount 3, for example, position 7 shows imageUrls entry 1.
        int imageIndex = position % activity.dotCount;
        View view = inflater.inflate(R.layout.find_item_image_pager, container, false);
        ImageView coverImage = (ImageView) view.findViewById(R.id.image_pager_item_image);
        ImageLoader.getInstance().displayImage((String) activity.imageUrls.get(imageIndex), coverImage, activity.imageOptions);
        view.setOnClickListener(new ImageClickListener(this, imageIndex));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The raw pager position is stored here, not the modulo index.
        activity.currentImageIndex = position;
        if (activity.imageUrls.size() == 1) {
            return;
        } else {
            activity.updateImageDots(position);
            return;
        }
    }

    private LayoutInflater inflater;
    final BookDetailsActivity activity;
}
