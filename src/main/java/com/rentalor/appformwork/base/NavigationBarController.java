/*
 * Builds navigation-bar widgets for an Activity and installs them in a NavigationBar's left,
 * middle or right slot. Each builder inflates a layout with no parent, fills in text, icons,
 * padding and click listeners, gives it explicit layout params and hands it to the bar. Left and
 * right builders, and the plain set-view methods, skip installation when no bar is set. The title
 * builders and show/hide call the bar directly, so a bar must be supplied first, either through
 * the constructor or through setNavigationBar. The Activity supplies inflation, resources and, for
 * the back button, the default finish.
 */
package com.rentalor.appformwork.base;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.appformwork.R;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.fonticon.TypefaceManager.IconicTypeface;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.rentalor.appformwork.view.LineImageLayout;
import com.rentalor.appformwork.view.NavigationBar;

public class NavigationBarController {
    /**
     * Used for inflation and string lookup, and for the default finish() of the back button.
     */
    Activity mContext;

    /**
     * Target of every install step; null-checked only by the left, right and plain set-view
     * methods.
     */
    private NavigationBar mNavigationBar;

    /**
     * Cached from the Activity and used to read the padding and margin dimensions, which
     * getDimension returns as float pixels.
     */
    private Resources     mResources;

    public NavigationBarController(Activity context, NavigationBar navigationBar) {
        mContext = context;
        mNavigationBar = navigationBar;
        mResources = context.getResources();
    }

    /**
     * With a null listener, a tap finishes the Activity; otherwise only the caller's listener
     * runs. Returns the layer built by addLeftButtonImage.
     */
    public View addBackBtn(final View.OnClickListener listener) {
        return addLeftButtonImage(R.drawable.navigation_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    mContext.finish();
                }
            }
        });
    }

    /**
     * The icon comes from the layout's text view: its text is set to the arrow icon's name in
     * braces, and the view is then passed to IconifyUtils with the icomoon library typeface. The
     * listener goes on the inner left view, not on the layer root.
     */
    public View addLeftButtonImage(int nIvResId, View.OnClickListener listener) {
        RelativeLayout layer = (RelativeLayout)View.inflate(mContext,
            R.layout.navigation_bar_btn_rl, null);
        TextView imageView = (TextView)layer.findViewById(R.id.title_right_btn);
        imageView.setText("{" + Library_IcomoonIcon.ICON_ICONS_ARROW_LEFT + "}");
        IconifyUtils.addIcons(IconicTypeface.ICOMOON_LIBRARY, imageView);
        View left = layer.findViewById(R.id.title_left_layer_view);
        left.setOnClickListener(listener);
        // The dimension is cast to int, which truncates; for example, 12.6px becomes a 12px left
        // margin.
        int padding = (int)mResources.getDimension(R.dimen.title_back_text_padding);
        // A view inflated with a null root keeps none of its XML layout_* attributes, so the
        // params and margin are set here in code.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        params.leftMargin = padding;
        layer.setLayoutParams(params);
        if (mNavigationBar != null) {
            mNavigationBar.setLeftView(layer);
        }
        return layer;
    }

    /**
     * The image gets the same horizontal padding on both sides, read from title_text_margin_left,
     * and the click listener is on the ImageView itself.
     */
    public View addLeftButtonImage(Drawable drawable, View.OnClickListener listener) {
        ImageView imageView = (ImageView)View.inflate(mContext, R.layout.navigation_bar_btn_img,
            null);
        imageView.setImageDrawable(drawable);
        int padding = (int)mResources.getDimension(R.dimen.title_text_margin_left);
        imageView.setPadding(padding, 0, padding, 0);
        imageView.setOnClickListener(listener);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);
        if (mNavigationBar != null) {
            mNavigationBar.setLeftView(imageView);
        }
        return imageView;
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    public View addLeftButtonText(int nTvId, View.OnClickListener listener) {
        return addLeftButtonText(mResources.getString(nTvId), listener);
    }

    /**
     * Unlike the right text button, this one sets only padding and no layout params.
     */
    public View addLeftButtonText(String text, View.OnClickListener listener) {
        TextView tv = (TextView)View.inflate(mContext, R.layout.navigation_bar_btn_text, null);
        tv.setText(text);
        tv.setOnClickListener(listener);
        int padding = (int)mResources.getDimension(R.dimen.title_btn_margin);
        tv.setPadding(padding, 0, padding, 0);
        if (mNavigationBar != null) {
            mNavigationBar.setLeftView(tv);
        }
        return tv;
    }

    /**
     * 功能描述：创建右侧方形按钮
     * 
     * @param nIvResId 图片资源id
     * @param listener 监听
     */
    public View addRightButtonImage(int nIvResId, View.OnClickListener listener) {
        // Shares its layout and title_btn_margin padding with the Drawable overload; the only
        // difference is that the image is set from a resource id.
        ImageView imageView = (ImageView)View.inflate(mContext, R.layout.navigation_bar_btn_img,
            null);
        imageView.setImageResource(nIvResId);
        imageView.setOnClickListener(listener);
        int padding = (int)mResources.getDimension(R.dimen.title_btn_margin);
        imageView.setPadding(padding, 0, padding, 0);
        if (mNavigationBar != null) {
            mNavigationBar.setRightView(imageView);
        }
        return imageView;
    }

    public View addRightButtonImage(Drawable drawable, View.OnClickListener listener) {
        ImageView imageView = (ImageView)View.inflate(mContext, R.layout.navigation_bar_btn_img,
            null);
        imageView.setImageDrawable(drawable);
        imageView.setOnClickListener(listener);
        int padding = (int)mResources.getDimension(R.dimen.title_btn_margin);
        imageView.setPadding(padding, 0, padding, 0);
        if (mNavigationBar != null) {
            mNavigationBar.setRightView(imageView);
        }
        return imageView;
    }

    /**
     * 功能描述：创建右侧文字按钮
     * 
     * @param nTvId 字符串资源id
     * @param listener 监听
     */
    public View addRightButtonText(int nTvId, View.OnClickListener listener) {
        // Resolves the string resource and delegates to the String overload.
        return addRightButtonText(mResources.getString(nTvId), listener);
    }

    /**
     * 功能描述：创建右侧文字按钮
     * 
     * @param text 显示的标题
     * @param listener 监听
     */
    public View addRightButtonText(String text, View.OnClickListener listener) {
        TextView tv = (TextView)View.inflate(mContext, R.layout.navigation_bar_btn_text, null);
        tv.setText(text);
        tv.setOnClickListener(listener);
        // Padding is 15dp on the left, 5dp on top and bottom and none on the right, converted by
        // DeviceConfiger.dp2px. The right-side gap comes from the title_btn_margin margin instead.
        int padding = DeviceConfiger.dp2px(5.0F);
        tv.setPadding(DeviceConfiger.dp2px(15.0F), padding, 0, padding);
        int margin = (int)mResources.getDimension(R.dimen.title_btn_margin);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        params.rightMargin = margin;
        tv.setLayoutParams(params);
        // The icon typeface is applied only when the text holds a brace, so "{name}" text is
        // processed and a plain label such as "Save" is left as is. A null text would throw here.
        if (text.contains("{")) {
            IconifyUtils.addIcons(IconicTypeface.ICOMOON_LIBRARY, tv);
        }
        if (mNavigationBar != null) {
            mNavigationBar.setRightView(tv);
        }
        return tv;
    }

    /**
     * Returns the current bar, which may be null.
     */
    public NavigationBar getNavigationBar() {
        return mNavigationBar;
    }

    /**
     * Calls the bar with no null check.
     */
    public void hideNavigationBar() {
        mNavigationBar.setVisibility(View.GONE);
    }

    public void setLeftView(View left) {
        if (mNavigationBar != null) {
            mNavigationBar.setLeftView(left);
        }
    }

    public void setMiddleView(View middle) {
        if (mNavigationBar != null) {
            mNavigationBar.setMiddleView(middle);
        }
    }

    /*
     * 功能描述：设置当前的NavagationBar
     */
    public void setNavigationBar(NavigationBar navigationBar) {
        this.mNavigationBar = navigationBar;
    }

    public void setRightView(View right) {
        if (mNavigationBar != null) {
            mNavigationBar.setRightView(right);
        }
    }

    /**
     * 功能描述：标题显示
     * 
     * @param id 标题字符串资源id
     */
    public void setTitle(int id) {
        setTitle(mContext.getResources().getString(id));
    }

    /**
     * 功能描述：标题显示
     * 
     * @param title 标题
     */
    public void setTitle(CharSequence title) {
        // Inflated without a parent, so it is centred through FrameLayout params set in code. The
        // bar must be non-null.
        TextView tv = (TextView)View.inflate(mContext, R.layout.navigation_bar_title, null);
        tv.setText(title);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        tv.setLayoutParams(params);
        mNavigationBar.setMiddleView(tv);
    }

    public View setTitleWithArrow(CharSequence title, CharSequence number,
        View.OnClickListener listener) {
        LinearLayout layer = (LinearLayout)View.inflate(mContext,
            R.layout.navigation_bar_title_witharrow, null);
        TextView tv = (TextView)layer.findViewById(R.id.title_text);
        TextView num = (TextView)layer.findViewById(R.id.title_num_text);
        TextView arrowTextView = (TextView)layer.findViewById(R.id.title_arrow_text);
        tv.setText(title);
        // TextUtils.isEmpty is true for null or a zero-length number, and the count view is then
        // hidden. Otherwise it is shown in full-width parentheses, so "3" becomes "（3）".
        if (TextUtils.isEmpty(number)) {
            num.setVisibility(View.GONE);
        } else {
            num.setVisibility(View.VISIBLE);
            num.setText("（" + number + "）");
        }

        // The arrow glyph text is the enum constant's name in braces, passed to IconifyUtils with
        // the ICOMOON typeface. This differs from the library typeface used by the back arrow.
        arrowTextView.setText("{" + IcomoonIcon.ICON_UNIE66E.name() + "}");
        IconifyUtils.addIcons(IconicTypeface.ICOMOON, arrowTextView);
        // The whole layer is the click target, so a tap on the title, the count or the arrow
        // reaches the listener.
        layer.setOnClickListener(listener);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        layer.setLayoutParams(params);
        mNavigationBar.setMiddleView(layer);
        return layer;
    }

    /**
     * Unlike setTitleWithArrow, the number is always shown as given, and the layer is placed at
     * the left, vertically centred, with a title_text_margin_left left margin.
     */
    public View setTitleWithDigital(CharSequence title, CharSequence number) {
        LinearLayout layer = (LinearLayout)View.inflate(mContext,
            R.layout.navigation_bar_title_withdigital, null);
        TextView tv = (TextView)layer.findViewById(R.id.title_text);
        TextView num = (TextView)layer.findViewById(R.id.title_num_text);
        tv.setText(title);
        num.setText(number);

        int padding = (int)mResources.getDimension(R.dimen.title_text_margin_left);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        params.leftMargin = padding;
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        layer.setLayoutParams(params);
        mNavigationBar.setMiddleView(layer);
        return layer;
    }

    /**
     * Configures the LineImageLayout with a 13 image size, two colour strings and the solid-heart
     * icon, and passes the score to setShow. The result is centred in the middle slot and not
     * returned.
     */
    public void setTitleWithScore(float score) {
        LinearLayout layer = (LinearLayout)View.inflate(mContext,
            R.layout.navigation_bar_score_title, null);
        LineImageLayout lineImageLayout = (LineImageLayout)layer
            .findViewById(R.id.title_scror_layout);
        lineImageLayout.setVersionInfo(true);
        lineImageLayout.setImageSize(13);
        lineImageLayout.setColorState("#f2f5f3", "#fda127");
        lineImageLayout.setShow("{" + Library_IcomoonIcon.ICON_ICONS_HEARTSOILD + "}", score);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        layer.setLayoutParams(params);
        mNavigationBar.setMiddleView(layer);
    }

    /**
     * Calls the bar with no null check.
     */
    public void showNavigationBar() {
        mNavigationBar.setVisibility(View.VISIBLE);
    }
}
