/*
 * Gives an Android activity a navigation bar, an empty/loading area and a loading dialog.
 * setupNavigationBar and setupEmptyLoadingView look up views in the current content view and wrap
 * them in NavigationBarController and EmptyLoadingViewController. Nearly every other public method
 * forwards to one of those two controllers, so setContentView and the two setup calls must come
 * first. The loading dialog goes through the activity's managed-dialog calls: onCreateDialog
 * builds it on first show and keeps a reference for the show and dismiss helpers. onCreate also
 * makes the status bar translucent on releases that support it.
 */
package com.rentalor.appformwork.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.rentalor.appformwork.R;
import com.rentalor.appformwork.view.EmptyLoadingView;
import com.rentalor.appformwork.view.MyLoadingDialog;
import com.rentalor.appformwork.view.NavigationBar;
import com.rentalor.appformwork.view.NavigationBar.IProvideNavigationBar;

/**
 * 通用的标题Activity，封装了{@code NavigatorBar}，和一些常用方法
 * 并且用户可以通过{@code setEmptyView(View)}设置当前内容为空时显示的视图
 * 
 * 
 *  用法
 *  setContentView(R.layout.activity_commerce_shop_home);
 *  setupNavigationBar(R.id.navigation_bar_ex);
 *	setupEmptyLoadingView(R.id.empty_loading_view);
 *
 */
public class BaseTitleActvity extends BaseActivity implements IProvideNavigationBar{
	
	/**
	 * Null until setupNavigationBar runs; every navigation-bar method below dereferences it.
	 */
	protected NavigationBarController mNvaigationBarMange;
	/**
	 * Null until setupEmptyLoadingView runs; the empty and loading helpers dereference it.
	 */
	protected EmptyLoadingViewController mEmptyViewMange;
	/**
	 * Set only inside onCreateDialog, so it stays null until the first showLoadDialog call makes
	 * the framework create the dialog.
	 */
	private MyLoadingDialog mLoadDialog;
	/**
	 * Managed-dialog id passed to showDialog and dismissDialog and matched in onCreateDialog.
	 */
	public static final int PRASSAGE_DIALOG = 0X01;
	
	/**
	 * Searches the activity's current content view, so call it after setContentView; a missing id
	 * fails at once with an exception instead of a later null dereference.
	 */
	public void setupNavigationBar(int navigationBarResourceId){

        NavigationBar navBar = (NavigationBar) findViewById(navigationBarResourceId);
        if(navBar == null){
            throw new RuntimeException("R.id.navigation_bar_ex resouce not found!!");
        }
        mNvaigationBarMange = new NavigationBarController(getActivity(), navBar);
	}
	
	/**
	 * 获取{@code NavigationBar}
	 * 
	 * @return
	 */
	public NavigationBar getNavigationBar(){

        // Throws rather than returning null, so callers get a clear message when setup was
        // skipped.
        if(mNvaigationBarMange != null && mNvaigationBarMange.getNavigationBar() != null){
            NavigationBar navBar = mNvaigationBarMange.getNavigationBar();
            return navBar;
        }else{
            throw new RuntimeException("you may have forgotten to call setupNavigationBar!!");
        }
	}
	
	/**
	 * 设置加载控件
	 * 
	 * @param emptyLoadingId
	 */
	public void setupEmptyLoadingView(int emptyLoadingId){
	    // Like setupNavigationBar, this depends on setContentView having run, since the id is
	    // looked up in the activity's content view.
	    EmptyLoadingView eloadingView = (EmptyLoadingView) findViewById(emptyLoadingId);
	    mEmptyViewMange = new EmptyLoadingViewController(this, eloadingView);
	}
	
	/**
	 * 默认为空实现，子类按需覆盖
	 */
	public void setupEmptyLayout(){
	    
	}
	
	/**
	 * Forwards to the controller, so setupNavigationBar must have run first.
	 */
	public void setScoreTitle(float score){
	    mNvaigationBarMange.setTitleWithScore(score);
	}
	
	/**
	 * The IProvideNavigationBar methods from here on all forward unchanged to mNvaigationBarMange
	 * and return whatever view the controller creates.
	 */
	@Override
	public View addLeftButtonImage(int resId, OnClickListener onClickListener) {
		return mNvaigationBarMange.addLeftButtonImage(resId, onClickListener);
	}

	@Override
	public View addRightButtonImage(int resId, OnClickListener onClickListener) {
		return mNvaigationBarMange.addRightButtonImage(resId, onClickListener);
	}


	@Override
	public View addLeftButtonImage(Drawable drawable,
			OnClickListener onClickListener) {
		return mNvaigationBarMange.addLeftButtonImage(drawable, onClickListener);
	}

	@Override
	public View addRightButtonImage(Drawable drawable, OnClickListener onClickListener) {
		return mNvaigationBarMange.addRightButtonImage(drawable, onClickListener);
	}

	@Override
	public void setMiddleView(View view) {
		mNvaigationBarMange.setMiddleView(view);
	}

	@Override
	public View addLeftButtonText(String text, OnClickListener listener) {
		return mNvaigationBarMange.addLeftButtonText(text, listener);
	}

	@Override
	public View addLeftButtonText(int resId, OnClickListener listener) {
		return mNvaigationBarMange.addLeftButtonText(resId, listener);
	}

	@Override
	public View addRightButtonText(String text, OnClickListener listener) {
		return mNvaigationBarMange.addRightButtonText(text, listener);
	}

	@Override
	public View addRightButtonText(int resId, OnClickListener onClickListener) {
		return mNvaigationBarMange.addRightButtonText(resId, onClickListener);
	}

	@Override
	public void setTitle(int titleId) {
		mNvaigationBarMange.setTitle(titleId);
	}

	@Override
	public void setTitle(CharSequence title) {
		mNvaigationBarMange.setTitle(title);
	}

	@Override
	public void setRightView(View view) {
		mNvaigationBarMange.setRightView(view);
	}

	@Override
	public void setLeftView(View view) {
		mNvaigationBarMange.setLeftView(view);
	}
	
	@Override
	public View setTitleWithArrow(CharSequence title, CharSequence contnet,
			OnClickListener listener) {
		return mNvaigationBarMange.setTitleWithArrow(title,contnet, listener);
	}
	
	
	@Override
	public void setTitleWithDigital(CharSequence title, CharSequence content) {
		mNvaigationBarMange.setTitleWithDigital(title, content);
	}
	
	@Override
	public View addBackBtn(OnClickListener listener){
	    return mNvaigationBarMange.addBackBtn(listener);
	}
	
	/**
	 * 显示导航栏
	 */
	public void showNavigationBar() {
        mNvaigationBarMange.showNavigationBar();
    }

    /**
     * 隐藏导航栏
     */
    public void hideNavigationBar() {
        mNvaigationBarMange.hideNavigationBar();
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
     * Runs after BaseActivity's onCreate, so every subclass gets the translucent status bar
     * without extra code.
     */
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        //透明化状态栏
        setTranslucentStatus();
    };
    
    /**
     * The SDK check keeps FLAG_TRANSLUCENT_STATUS, which the platform added in KITKAT, from being
     * used on older releases; the annotation only silences the lint check for that guarded use.
     */
    @SuppressLint("NewApi")
    private void setTranslucentStatus() {
        // 设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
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
        // Shows the network-error text from resources with the icon_cry drawable; the listener is
        // attached to the whole empty view, so a tap anywhere on it can trigger a retry.
        String content = getString(R.string.net_error_prompt);
        mEmptyViewMange.setCommonEmptyView(R.drawable.icon_cry, content, onClickListener);
    }
    
    
    /**
     * 设置空显示效果
     * @param content
     */
    public void setCommonEmptyView(String content){
        // Uses the default icon_empty_data image and no listener, so the empty view does not react
        // to taps.
        mEmptyViewMange.setCommonEmptyView(R.drawable.icon_empty_data, content, null);
    }
    /**
     * 设置空显示效果
     * @param drawable
     * @param content
     */
    public void setCommonEmptyView(Drawable drawable, String content){
        mEmptyViewMange.setCommonEmptyView(drawable, content, null);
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
     * @param content
     * @param btnText
     * @param onClickListener
     */
    public void setCommonEmptyViewWithBtn(Drawable drawable, String content,String btnText, OnClickListener onClickListener){
        // Passes content into the controller's first text slot and "" into the second, so the
        // second text line is hidden; for example ("No data", "Reload", l) shows "No data" above a
        // "Reload" button.
        mEmptyViewMange.setCommonEmptyViewWithBtn(drawable, content,"", btnText, onClickListener);
    }
    /**
     * 设置空显示效果
     * @param drawable
     * @param content
     * @param value
     * @param btnText
     * @param onClickListener
     */
    public View setCommonEmptyViewWithVBtn(Drawable drawable, String content, String value,String btnText,
            OnClickListener onClickListener){
       // Returns the action button so the caller can change it further.
       return mEmptyViewMange.setCommonEmptyViewWithValueBtn(drawable, content, value,btnText, onClickListener);
    }
    /**
     * 加载进度
     */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case PRASSAGE_DIALOG:
			mLoadDialog = new MyLoadingDialog(this, R.style.dialogTheme);
			dialog = mLoadDialog;
			break;
		default:
			// Unknown ids fall through to the platform default.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	public void showLoadDialog() {
		showDialog(PRASSAGE_DIALOG);
	}
	public void showLoadDialogHasRightText(String rightText) {
	    // The text is applied only to a dialog that already exists; before the first
	    // showLoadDialog, mLoadDialog is null and the text is skipped.
	    if(mLoadDialog != null){
	        mLoadDialog.setRightMsg(rightText);
        }
		showLoadDialog();
	}
	
	/**
	 * Hides the right-side text before dismissing, because the same dialog instance is shown again
	 * by the next plain showLoadDialog.
	 */
	public void dissMissLoadDialogHasRightText(){
	    if(mLoadDialog != null){
	        mLoadDialog.setRightGone();
	    }
	    // dismissDialog throws for an id that was never shown, so it runs only when the dialog
	    // exists and is showing.
	    if(mLoadDialog != null && mLoadDialog.isShowing()){
	        dismissDialog(PRASSAGE_DIALOG);
	    }
	}
	
	public void dismissLoadDialog() {
		// Same guard as above, so early or repeated calls do nothing.
		if(mLoadDialog != null && mLoadDialog.isShowing()){
			dismissDialog(PRASSAGE_DIALOG);
		}
		
	}
	
}
