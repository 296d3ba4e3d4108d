/*
 * Lets a fragment hosted by BaseTitleActvity drive that activity's navigation bar and loading
 * dialog while keeping its own empty/loading area. onAttach stores the host when it is a
 * BaseTitleActvity. The navigation-bar methods, including setupNavigationBar and getNavigationBar,
 * forward to that host, so they need such a host. setupEmptyLoadingView searches the fragment's
 * own view and builds an EmptyLoadingViewController, which the empty and loading helpers then use.
 * Only the two dialog methods check for a missing host.
 */
package com.rentalor.appformwork.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;

import com.rentalor.appformwork.R;
import com.rentalor.appformwork.view.EmptyLoadingView;
import com.rentalor.appformwork.view.NavigationBar;
import com.rentalor.appformwork.view.NavigationBar.IProvideNavigationBar;

public class BaseTitleFragment extends BaseFragment implements IProvideNavigationBar{
    protected EmptyLoadingViewController mEmptyViewMange;
    /**
     * Null when the fragment is attached to any other activity; every method except
     * showLoadingDialog and dismissLoadingDialog dereferences it without a check.
     */
    private BaseTitleActvity mTitleAct;

    /**
     * getView() is null until onCreateView has returned, so call this from onViewCreated or later.
     */
    public void setupEmptyLoadingView(int emptyLoadingId){
        EmptyLoadingView eloadingView = (EmptyLoadingView) getView().findViewById(emptyLoadingId);
        mEmptyViewMange = new EmptyLoadingViewController(getActivity(), eloadingView);
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The instanceof check avoids a ClassCastException for other hosts and leaves mTitleAct
        // null instead.
        if(activity instanceof BaseTitleActvity){
            mTitleAct = (BaseTitleActvity) activity;
        }
    }
    
    
    /**
     * 显示导航栏
     */
    public void showNavigationBar() {
          mTitleAct.showNavigationBar();
    }

    /**
     * 隐藏导航栏
     */
    public void hideNavigationBar() {
    	mTitleAct.hideNavigationBar();
    }

    /**
     * 设置内容为空时显示的控件
     */
    public void setEmptyView(View emptyView) {
        mEmptyViewMange.setEmptyView(emptyView);
    }

    public void setLoadingView() {
        mEmptyViewMange.setLoadingView();
    }
    public void hideLoadingView() {
        mEmptyViewMange.hideLoadingView();
    }

    /**
     * Forwards to the activity, whose own setupNavigationBar must have run.
     */
    public void setScoreTitle(float score){
        mTitleAct.setScoreTitle(score);
    }
    
    /**
     *  显示对话框
     */
    public void showLoadingDialog() {
    	// Does nothing when the host is not a BaseTitleActvity.
    	if(mTitleAct != null){
    		mTitleAct.showLoadDialog();
    	}
    }
    /**
     *  隐藏对话框
     */
    public void dismissLoadingDialog() {
    	if(mTitleAct != null){
    		mTitleAct.dismissLoadDialog();
    	}
    }
    
    /**
     * 设置空显示效果
     * @param iconResId
     * @param content
     * @param onClickListener
     */
    public void setCommonEmptyView(int iconResId, String content, OnClickListener onClickListener){
        mEmptyViewMange.setCommonEmptyView(iconResId, content, onClickListener);
    }
    
    /**
     * 设置加载失败显示效果
     * @param onClickListener
     */
    public void setCommonEmptyLoadingFaileView(OnClickListener onClickListener){
        // Same error icon and resource text as the activity version, but placed in this fragment's
        // own empty area.
        String content = getString(R.string.net_error_prompt);
        mEmptyViewMange.setCommonEmptyView(R.drawable.icon_cry, content, onClickListener);
    }
    
    /**
     * 设置空显示效果
     * @param content
     */
    public void setCommonEmptyView(String content){
        // The null literal selects the Drawable overload, so the image view is cleared and no tap
        // listener is set.
        mEmptyViewMange.setCommonEmptyView(null, content, null);
    }
    
    /**
     * 设置空显示效果
     * @param imageRes
     * @param content
     * @param onClickListener
     */
    public void setCommonEmptyView(Drawable imageRes, String content, OnClickListener onClickListener){
        mEmptyViewMange.setCommonEmptyView(imageRes, content, onClickListener);
    }
    
    
    /**
     * 设置空显示效果
     * @param iconResId
     * @param content
     * @param btnText
     * @param onClickListener
     */
    public void setCommonEmptyViewWithBtn(int iconResId, String content, String btnText, OnClickListener onClickListener){
        mEmptyViewMange.setCommonEmptyViewWithBtn(iconResId, content, btnText, onClickListener);
    }
    /**
     * 设置空显示效果
     * @param drawable
     * @param btnContent
     * @param content
     * @param btnText
     * @param onClickListener
     */
    public void setCommonEmptyViewWithBtn(Drawable drawable, String btnContent, String content, String btnText, OnClickListener onClickListener){
        // Unlike the activity's four-argument form, this takes both text slots: btnContent goes to
        // the main text and content to the second line, which is hidden when content is empty.
        mEmptyViewMange.setCommonEmptyViewWithBtn(drawable, btnContent,content, btnText, onClickListener);
    }
    
    
    public String getSafeString(int id){
        // Returns "" for a fragment not added to an activity instead of resolving the resource.
        return isAdded() ? getString(id) : "";
    }
    
    /**
     * Same guard as the single-argument form, because getString would throw IllegalStateException
     * on a fragment that is not attached.
     */
    public String getSafeString(int resId, Object... formatArgs){
        return isAdded() ? getString(resId, formatArgs) : "";
    }

	/**
	 * From here on each IProvideNavigationBar method forwards to the host activity, so it changes
	 * the activity's bar, not one inside this fragment.
	 */
	@Override
	public void setTitle(int titleId) {
		mTitleAct.setTitle(titleId);
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitleAct.setTitle(title);
	}

	@Override
	public void setRightView(View view) {
		mTitleAct.setRightView(view);
	}

	@Override
	public void setLeftView(View view) {
		mTitleAct.setLeftView(view);
	}

	@Override
	public View addLeftButtonImage(int resId, OnClickListener onClickListener) {
		return mTitleAct.addLeftButtonImage(resId, onClickListener);
	}

	@Override
	public View addRightButtonImage(int resId,
			OnClickListener onClickListener) {
		return mTitleAct.addRightButtonImage(resId, onClickListener);
	}

	@Override
	public View addLeftButtonImage(Drawable drawabl,
			OnClickListener onClickListener) {
		return mTitleAct.addLeftButtonImage(drawabl, onClickListener);
	}

	@Override
	public View addRightButtonImage(Drawable drawable, OnClickListener onClickListener) {
		return mTitleAct.addRightButtonImage(drawable, onClickListener);
	}

	@Override
	 public void setMiddleView(View view){
		mTitleAct.setMiddleView(view);
	}

	@Override
	public View addLeftButtonText(String text, OnClickListener listener) {
		return mTitleAct.addLeftButtonText(text, listener);
	}

	@Override
	public View addLeftButtonText(int resId, OnClickListener listener) {
		return mTitleAct.addLeftButtonText(resId, listener);
	}

	@Override
	public View addRightButtonText(String text,
			OnClickListener listener) {
		return mTitleAct.addRightButtonText(text, listener);
	}

	@Override
	public View addRightButtonText(int resId, OnClickListener onClickListener) {
		return mTitleAct.addRightButtonText(resId, onClickListener);
	}
	
	@Override
	public View setTitleWithArrow(CharSequence title, CharSequence contnet,
			OnClickListener listener) {
		return mTitleAct.setTitleWithArrow(title,contnet, listener);
	}
	
	@Override
	public void setTitleWithDigital(CharSequence title, CharSequence content) {
		mTitleAct.setTitleWithDigital(title, content);
	}
	
	@Override
    public View addBackBtn(OnClickListener listener) {
	    return mTitleAct.addBackBtn(listener);
    }

    /**
     * The id is searched through the activity's findViewById. The resulting controller is stored
     * on the activity, where every other forwarded call finds it.
     */
    @Override
    public void setupNavigationBar(int navigationBarResourceId) {
        mTitleAct.setupNavigationBar(navigationBarResourceId);
    }
    
    @Override
    public NavigationBar getNavigationBar() {
        return mTitleAct.getNavigationBar();
    }
}
