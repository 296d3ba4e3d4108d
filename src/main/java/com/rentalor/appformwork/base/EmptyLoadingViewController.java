/*
 * Builds the views shown in an EmptyLoadingView when content is empty, and switches that view
 * between loading and empty states. Each setCommonEmpty method inflates a fresh layout and fills
 * in the icon, text and action button. It then hands the whole view to
 * EmptyLoadingView.setEmptyView. The int overloads turn a resource id into a Drawable through the
 * context's resources and delegate to the Drawable forms. setLoadingView and hideLoadingView only
 * forward to the wrapped view.
 */
package com.rentalor.appformwork.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.appformwork.R;
import com.rentalor.appformwork.view.EmptyLoadingView;

/**
 * 内容为空view 管理者
 *
 */
public class EmptyLoadingViewController {

    /**
     * Used to inflate layouts and resolve drawable ids; both base classes pass an activity here.
     */
    private Context mContext;
    /**
     * Not checked for null; every method dereferences it.
     */
    private EmptyLoadingView emptyLoadingView;
    
    public EmptyLoadingViewController(Context context, EmptyLoadingView emptyLoadingView){
        mContext = context;
        this.emptyLoadingView = emptyLoadingView;
    }
    
    public void hideLoadingView() {
        emptyLoadingView.hideLoadingView();
    }
    
    /**
     * Resources.getDrawable(int) is deprecated, which the annotation silences; the resolved
     * drawable goes to the overload below.
     */
    @SuppressWarnings("deprecation")
    public void setCommonEmptyView(int iconResId, String content, OnClickListener onClickListener){
        setCommonEmptyView(mContext.getResources().getDrawable(iconResId), content, onClickListener);
    }
    
    /**
     * 设置空显示效果
     * @param icon
     * @param content
     * @param onClickListener
     */
    public void setCommonEmptyView(Drawable icon, String content, OnClickListener onClickListener){
        
        // Inflated with no parent, since setEmptyView decides where it is attached.
        View emptyView = View.inflate(mContext, R.layout.empty_view_common, null);
        ImageView iconIv = (ImageView) emptyView.findViewById(R.id.logo);
        TextView contentTv = (TextView) emptyView.findViewById(R.id.content);
        
        Button actionBtn = (Button) emptyView.findViewById(R.id.action_btn);
        //隐藏
        actionBtn.setVisibility(View.GONE);
        
        iconIv.setImageDrawable(icon);
        contentTv.setText(content);
        // With a null listener the view gets no click handler, so taps on it do nothing.
        if(onClickListener != null){
        	emptyView.setOnClickListener(onClickListener);
        }
        
        emptyLoadingView.setEmptyView(emptyView);
    }
    
    /**
     * 设置空显示效果
     * @param iconResId
     * @param content
     * @param btnText
     * @param onClickListener
     */
    @SuppressWarnings("deprecation")
    public void setCommonEmptyViewWithBtn(int iconResId, String content, String btnText,OnClickListener onClickListener){
        // The empty string for the second text hides that line, and the given content shows as the
        // main text.
        setCommonEmptyViewWithBtn(mContext.getResources().getDrawable(iconResId), content,"", btnText,onClickListener);
    }
    
    /**
     * 设置空显示效果
     * @param icon
     * @param btnContent
     * @param content
     * @param btnText
     * @param onClickListener
     */
    @SuppressWarnings("deprecation")
    public void setCommonEmptyViewWithBtn(Drawable icon, String btnContent,String content, String btnText, OnClickListener onClickListener){
        
        // Uses a different layout from setCommonEmptyView, and that layout must provide
        // content_value_tv.
        View emptyView = View.inflate(mContext, R.layout.empty_view_common_mid_vertical, null);
        ImageView iconIv = (ImageView) emptyView.findViewById(R.id.logo);
        TextView contentTv = (TextView) emptyView.findViewById(R.id.content);
        //显示第二文本
        TextView contentValueTv = (TextView) emptyView.findViewById(R.id.content_value_tv);
        TextView actionBtn = (TextView) emptyView.findViewById(R.id.action_btn);
        // The background is built by AppMaterial from a fixed color.
        actionBtn.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER(Color.parseColor("#30bf7a")));
        
        iconIv.setImageDrawable(icon);
        contentTv.setText(btnContent);
        // Empty or null content hides the second line, so no blank gap is left.
        if(TextUtils.isEmpty(content)){
            contentValueTv.setVisibility(View.GONE);
        }else{
            contentValueTv.setVisibility(View.VISIBLE);
            contentValueTv.setText(content);
        }
        actionBtn.setText(btnText);
        // Without a listener the button keeps the visibility set in the layout, though its text is
        // still set above.
        if(onClickListener != null){
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setOnClickListener(onClickListener);
        }
        
        emptyLoadingView.setEmptyView(emptyView);
    }
    
    
    /**
     * 设置空显示效果
     * @param icon
     * @param btnContent
     * @param content
     * @param btnText
     * @param onClickListener
     */
    @SuppressWarnings("deprecation")
    public View setCommonEmptyViewWithValueBtn(Drawable icon, String btnContent,String content, String btnText, OnClickListener onClickListener){
        
        // Same layout as setCommonEmptyView, but here the search_null_tip_tv line is always shown,
        // even when content is empty.
        View emptyView = View.inflate(mContext, R.layout.empty_view_common, null);
        ImageView iconIv = (ImageView) emptyView.findViewById(R.id.logo);
        TextView contentTv = (TextView) emptyView.findViewById(R.id.content);
        //显示第二文本
		TextView contentValueTv = (TextView) emptyView.findViewById(R.id.search_null_tip_tv);
        contentValueTv.setVisibility(View.VISIBLE);
        contentValueTv.setText(content);
        Button actionBtn = (Button) emptyView.findViewById(R.id.action_btn);
        actionBtn.setBackgroundDrawable(AppMaterial.COMMON_BUTTON_BG_SOLID_STROKE(Color.parseColor("#30bf7a")));
      
        iconIv.setImageDrawable(icon);
        contentTv.setText(btnContent);
        actionBtn.setText(btnText);
        if(onClickListener != null){
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setOnClickListener(onClickListener);
        }
        
        emptyLoadingView.setEmptyView(emptyView);
        
        // Returned so callers can adjust the button after it is placed.
        return actionBtn;
    }
    
    


    /**
     * Places a view built by the caller directly, without the common layouts.
     */
    public void setEmptyView(View emptyView) {
        emptyLoadingView.setEmptyView(emptyView);
    }

    public void setLoadingView() {
        emptyLoadingView.setLoadingView();
    }
    
}
