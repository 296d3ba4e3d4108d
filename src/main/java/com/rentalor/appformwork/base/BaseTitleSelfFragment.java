/*
 * A variant of BaseTitleFragment that owns a navigation bar inside its own layout instead of using
 * the host activity's bar. setupNavigationBar finds the bar in the fragment's view and wraps it in
 * a NavigationBarController, and the overridden navigation methods forward to that controller.
 * setupNavigationBar must therefore run after the view exists and before those methods. Methods
 * not overridden here, such as setScoreTitle and the Drawable form of addRightButtonImage, still
 * go through BaseTitleFragment to the host activity's bar.
 */
package com.rentalor.appformwork.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.rentalor.appformwork.R;
import com.rentalor.appformwork.view.NavigationBar;

/**
 * 通用的标题Fragment，封装了{@code NavigatorBar}，和一些常用方法
 * 
 * 
 *  用法
 *  setContentView(R.layout.activity_commerce_shop_home);
 *  setupNavigationBar(R.id.navigation_bar_ex);
 *	setupEmptyLayout();
 *
 */
public class BaseTitleSelfFragment extends BaseTitleFragment{

    /**
     * Null until setupNavigationBar runs; the overridden methods below dereference it.
     */
    protected NavigationBarController navigationBarUtiles;
    /**
     * Kept alongside the controller so getNavigationBar can return the bar directly.
     */
    protected NavigationBar mNavigationBar;
    
	
	/**
	 * Uses getView(), so call it once onCreateView has returned; a missing id throws at once.
	 */
	public void setupNavigationBar(int navigationBarResourceId){
	    mNavigationBar = (NavigationBar) getView().findViewById(navigationBarResourceId);
        if(mNavigationBar == null){
            throw new RuntimeException("R.id.navigation_bar_ex resouce not found!!");
        }
        ViewGroup holder = (ViewGroup)getView().findViewById(R.id.loadableListHolder);
        navigationBarUtiles = new NavigationBarController(getActivity(), mNavigationBar);
	}
	
	/**
	 * 获取{@code NavigationBar}
	 * 
	 * @return
	 */
	public NavigationBar getNavigationBar(){

        // Throws rather than returning null when setup was skipped.
        if(mNavigationBar == null){
            throw new RuntimeException("you may have forgotten to call setupNavigationBar!!");
        }else{
            return mNavigationBar;
        }
	}

	
	/**
	 * Each override from here on targets this fragment's own bar through navigationBarUtiles.
	 */
	@Override
	public View addLeftButtonImage(int resId, OnClickListener onClickListener) {
		return navigationBarUtiles.addLeftButtonImage(resId, onClickListener);
	}

	@Override
	public View addRightButtonImage(int resId, OnClickListener onClickListener) {
		return navigationBarUtiles.addRightButtonImage(resId, onClickListener);
	}


	@Override
	public View addLeftButtonImage(Drawable drawable,
			OnClickListener onClickListener) {
		return navigationBarUtiles.addLeftButtonImage(drawable, onClickListener);
	}

	@Override
	public void setMiddleView(View view) {
		navigationBarUtiles.setMiddleView(view);
	}

	@Override
	public View addLeftButtonText(String text, OnClickListener listener) {
		return navigationBarUtiles.addLeftButtonText(text, listener);
	}

	@Override
	public View addLeftButtonText(int resId, OnClickListener listener) {
		return navigationBarUtiles.addLeftButtonText(resId, listener);
	}

	@Override
	public View addRightButtonText(String text, OnClickListener listener) {
		return navigationBarUtiles.addRightButtonText(text, listener);
	}

	@Override
	public View addRightButtonText(int resId, OnClickListener onClickListener) {
		return navigationBarUtiles.addRightButtonText(resId, onClickListener);
	}

	@Override
	public void setTitle(int titleId) {
		navigationBarUtiles.setTitle(titleId);
	}

	@Override
	public void setTitle(CharSequence title) {
		navigationBarUtiles.setTitle(title);
	}

	@Override
	public void setRightView(View view) {
		navigationBarUtiles.setRightView(view);
	}

	@Override
	public void setLeftView(View view) {
		navigationBarUtiles.setLeftView(view);
	}
	
	@Override
	public View setTitleWithArrow(CharSequence title, CharSequence contnet,
			OnClickListener listener) {
		return navigationBarUtiles.setTitleWithArrow(title,contnet, listener);
	}
	
	@Override
	public void setTitleWithDigital(CharSequence title, CharSequence content) {
		navigationBarUtiles.setTitleWithDigital(title, content);
	}
	
	@Override
	public View addBackBtn(OnClickListener listener){
	    return navigationBarUtiles.addBackBtn(listener);
	}
	
	
	/**
	 * 显示导航栏
	 */
	public void showNavigationBar() {
        navigationBarUtiles.showNavigationBar();
    }

    /**
     * 隐藏导航栏
     */
    public void hideNavigationBar() {
        navigationBarUtiles.hideNavigationBar();
    }
    
    /**
     * Re-declares the parent's guarded lookup with the same result.
     */
    public String getSafeString(int id){
        return isAdded() ? getString(id) : "";
    }
    
    public String getSafeString(int resId, Object... formatArgs){
        return isAdded() ? getString(resId, formatArgs) : "";
    }
    
}
