/*
 * Builds the app's navigation views from configuration objects: a SlidingMenu with a left menu, a
 * right menu or both, and a row of TabCellWidget tab cells added to a container supplied
 * beforehand. Images are loaded through a DrawableBitmapLoader made per instance and released in
 * onDistory. Only tabs of type 1 are selectable: they are kept in tabViews in bar order, and
 * clicking one marks it selected, stores its position in mCurrIndex and dispatches its uri.
 * setTabContainer must run before readerTabs, which rebuilds tabViews and then clicks the tab at
 * the chosen index.
 */
package com.rentalor.appformwork.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.appformwork.R;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.slidingmenu.lib.SlidingMenu;
import com.rentalor.appformwork.type.MenuItemMaterial;
import com.rentalor.appformwork.type.MenuMaterial;
import com.rentalor.appformwork.type.SliderMaterial;
import com.rentalor.appformwork.type.TabBarMaterial;
import com.rentalor.appformwork.type.TabItemMaterial;
import com.rentalor.appformwork.utils.ColorUtils;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.rentalor.appformwork.utils.MaterialUtils;
import com.rentalor.appformwork.view.TabCellWidget;

import java.util.ArrayList;
import java.util.List;

public class MaterialReader {
	/**
	 * Passed as defSelectIndex to mean that the caller has no choice, so readerTabs falls back to
	 * the bar's own default index unless a tab uri matches dispatchEvent.
	 */
	public static final int DEF_SELECT_INDEX = -1;
	private Context mContext;
	private ViewGroup tabContainer;

	/**
	 * Index into tabViews, which holds selectable tabs only, not into every cell in the container;
	 * checkTab clicks the tab at this position.
	 */
	private int mCurrIndex;
	/**
	 * Stays null until readerMenus gets a non-null material.
	 */
	private SlidingMenu mMenu;
	private DrawableBitmapLoader mDrawableLoader;

	/**
	 * Type-1 tab cells in bar order; emptied by each readerTabs and by onDistory.
	 */
	private List<View> tabViews = new ArrayList<View>();
	
	/**
	 * Optional; when set, it is given the same height as the tab container.
	 */
	FrameLayout bottomLayout;

	public MaterialReader(Context cxt) {
		mContext = cxt;
		mDrawableLoader = DrawableBitmapLoader.create(cxt);
	}

	/**
	 * 创建侧拉菜单中的一项
	 * menuItem包含的信息请参考MenuItemMaterial
	 */
	private LinearLayout createMenuItemView(MenuItemMaterial menuItem,
			StateListDrawable stateDrawables, int itemHight) {
		// The icon and the text share the row by layout weight, e.g. iconWidth 1 and textWidth 3
		// give the icon a quarter of the row width; the row height is itemHight in dp, converted
		// to px.
		String iconUrl = menuItem.getIcon();
		String text = menuItem.getText();
		String linkUrl = menuItem.getUri();
		float imgwidth = menuItem.getIconWidth();
		float textWidth = menuItem.getTextWidth();

		LinearLayout.LayoutParams menuItemParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DeviceConfiger.dp2px(itemHight));
		LinearLayout menuItemLayout = new LinearLayout(mContext);
		menuItemLayout.setLayoutParams(menuItemParams);
		menuItemLayout.setOrientation(LinearLayout.HORIZONTAL);

		menuItemLayout.setBackgroundDrawable(stateDrawables);

		ImageView iconImg = new ImageView(mContext);
		iconImg.setScaleType(ScaleType.CENTER);
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		iconParams.weight = imgwidth;
		int textColor = Color.WHITE;
		mDrawableLoader
				.display(iconImg, new int[] { textColor }, new String[] { iconUrl });
		menuItemLayout.addView(iconImg, iconParams);

		TextView itemTxt = new TextView(mContext);
		itemTxt.setGravity(Gravity.CENTER);
		itemTxt.setText(text);
		LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		txtParams.weight = textWidth;
		menuItemLayout.addView(itemTxt, txtParams);

		menuItemLayout.setOnClickListener(EventDispatcher
				.getClickListener(linkUrl));
		return menuItemLayout;

	}

	/**
	 * 创建侧拉菜单对应的view {这里的布局和样式是固定的}
	 */
	@SuppressWarnings("deprecation")
	private LinearLayout createMenuView(MenuMaterial menuMaterial) {
		String title = menuMaterial.getTitle();
		LinearLayout menuLayout = (LinearLayout) View.inflate(mContext,
				R.layout.formwork_menu_layout, null);
		TextView titleView = (TextView) menuLayout
				.findViewById(R.id.menu_title);
		titleView.setText(title);
		// A clickable view consumes touches, so taps on empty parts of the menu don't reach the
		// views behind it.
		menuLayout.setClickable(true);
		menuLayout.setFocusable(true);

		String titleImg = menuMaterial.getTitleImage();
		String titleBg = menuMaterial.getTitleBg();

		String listBg = menuMaterial.getListBg();
		String listBgActive = menuMaterial.getListBgActive();

		// A title background colour takes priority, and the title image is loaded only when no
		// colour is given.
		if (!TextUtils.isEmpty(titleBg)) {
			int titleBgColor = ColorUtils.parseColor(titleBg);
			titleView.setBackgroundColor(titleBgColor);
		} else if (!TextUtils.isEmpty(titleImg)) {
			int textColor = Color.WHITE;
			mDrawableLoader.display(titleView,
					new int[] { textColor }, new String[] { titleImg });
		}

		List<MenuItemMaterial> items = menuMaterial.getItems();
		// Entries pair by position with the drawables below: the pressed state goes with
		// listBgActive, and the second entry goes with listBg.
		int[] stateAttr = new int[] { android.R.attr.state_pressed,
				-1 };
		Drawable[] drawables = new Drawable[] {
				new ColorDrawable(ColorUtils.parseColor(listBgActive)),
				new ColorDrawable(ColorUtils.parseColor(listBg)) };
		int itemHight = menuMaterial.getListHeight();
		for (int i = 0; i < items.size(); i++) {
			MenuItemMaterial itemMaterial = items.get(i);
			// 每一项使用独立的背景
			StateListDrawable stateDrawable = MaterialUtils.addStateDrawable(
					stateAttr, drawables);
			LinearLayout item = createMenuItemView(itemMaterial,
					stateDrawable, itemHight);
			menuLayout.addView(item);
		}
		return menuLayout;
	}

	/**
	 * 将配置中的触摸模式转换为SlidingMenu的触摸模式
	 */
	private int getMenusTouchMode(int mode) {
		// Maps config values 1 to 1 and 2 to 0, and every other value, including 0, to 2.
		int result;
		switch (mode) {
		case 1:
			result = 1;
			break;
		case 2:
			result = 0;
			break;
		default:
			result = 2;
			break;
		}
		return result;
	}

	/**
	 * 侧拉菜单展开时将其收起，并返回true
	 * 
	 */
	@SuppressWarnings("deprecation")
	public boolean onBackPressed() {
		// Returns true only when an open menu was closed by this call, so the back press has been
		// used up.
		boolean hasBind=false;
		if (mMenu != null && mMenu.isMenuShowing()) {
			mMenu.showContent();
			hasBind = true;
		}
		return hasBind;
	}


	/**
	 * 程序退出前需要执行的工作
	 */
	@SuppressWarnings("deprecation")
	public void onDistory() {
		tabViews.clear();
		mDrawableLoader.onDestroy();
	}

	/**
	 * 创建SlidingMenu
	 * 
	 */
	@SuppressWarnings("deprecation")
	public SlidingMenu readerMenus(Activity classname, SliderMaterial menuMaterial) {
		// Touch mode and width come from the left menu when it exists, otherwise from the right;
		// with no material the method returns null and leaves mMenu as it was.
		SlidingMenu result = null;
		if (menuMaterial != null) {
			mMenu = new SlidingMenu(classname);
			int modeAbove=0;
			float menuwidth = 0;
			if (menuMaterial.getLeft() != null) {
				modeAbove = menuMaterial.getLeft().getTouchMode();
				menuwidth = menuMaterial.getLeft().getWidthOut();
			} else if (menuMaterial.getRight() != null) {
				modeAbove = menuMaterial.getRight().getTouchMode();
				menuwidth = menuMaterial.getRight().getWidthOut();
			}
			mMenu.setTouchModeAbove(getMenusTouchMode(modeAbove));// 一些属性
			// The offset is computed from the share of the screen left uncovered, e.g. a widthOut
			// of 0.75 passes 0.25 to getScreenWPcr.
			int offsetwidth=DeviceConfiger.getScreenWPcr(1-menuwidth);
			mMenu.setBehindOffset(offsetwidth);
			mMenu.setShadowDrawable(R.drawable.left_shadow);
			mMenu.setSecondaryShadowDrawable(R.drawable.right_shadow);
			mMenu.setShadowWidth(15);
			mMenu.setFadeDegree(0.35f);
			MenuMaterial leftmenu = menuMaterial.getLeft();
			MenuMaterial rightmenu = menuMaterial.getRight();
			if (leftmenu != null && rightmenu != null) {
				mMenu.setMode(2);
				LinearLayout leftMenuView = createMenuView(leftmenu);// 菜单view
				mMenu.setMenu(leftMenuView);// required
				LinearLayout rightMenuView = createMenuView(rightmenu);
				mMenu.setSecondaryMenu(rightMenuView);// optional
			} else if (leftmenu != null) {
				mMenu.setMode(0);
				LinearLayout leftMenuView = createMenuView(leftmenu);
				mMenu.setMenu(leftMenuView);// required
			} else if (rightmenu != null) {
				// A lone right menu is still installed through setMenu, with mode 1.
				mMenu.setMode(1);
				LinearLayout rightMenuView = createMenuView(rightmenu);
				mMenu.setMenu(rightMenuView);// required
			} else {
				return null;
			}

			mMenu.attachToActivity(classname, 1);
			result = mMenu;
		}
		return result;
	}
	
	/**
	 * Must be called before readerTabs, which uses both views without a null check on the
	 * container.
	 */
	public void setTabContainer(ViewGroup container , FrameLayout bottomLayout){
		tabContainer = container;
		this.bottomLayout=bottomLayout;
	}
	
	/**
	 * The bar background colour wins over the bar image. Height is the bar height in dp when
	 * positive, otherwise 50 dp, e.g. a height of 56 sets dp2px(56) on the container and on
	 * bottomLayout.
	 */
	public void readerTabs(TabBarMaterial barMaterial, int defSelectIndex,String dispatchEvent) {
		tabViews.clear();
		// 1.set backgroud
		if (!TextUtils.isEmpty(barMaterial.getBgColor())) {
			int bgColor = ColorUtils.parseColor(barMaterial.getBgColor());
			tabContainer.setBackgroundColor(bgColor);
		} else if (!TextUtils.isEmpty(barMaterial.getImage())) {
			mDrawableLoader.display(tabContainer, new int[]{ -1 }, new String[]{barMaterial.getImage()});
		}
		
		if(barMaterial.getHight()>0){
			setTabHight(tabContainer, DeviceConfiger.dp2px(barMaterial.getHight()));
			if(bottomLayout!=null){
				setTabHight(bottomLayout, DeviceConfiger.dp2px(barMaterial.getHight()));
			}
		}else{
			setTabHight(tabContainer, DeviceConfiger.dp2px(50.0F));
			if(bottomLayout!=null){
				setTabHight(bottomLayout, DeviceConfiger.dp2px(50.0F));
			}
		}

		List<TabItemMaterial> tabs = barMaterial.getItems();
		for (int i = 0; i < tabs.size(); i++) {
			TabItemMaterial tabMaterial = tabs.get(i);
			TabCellWidget cellView = new TabCellWidget(mContext);
			if (!TextUtils.isEmpty(tabMaterial.getText())) {
				cellView.setLable(tabMaterial.getText());
			}
			// Label colours and state icons are both set only when the tab has a status; the two
			// rows of the colour array go to createColorStateList in that order.
			if (tabMaterial.getStatus() != null) {
				int[][] colors = tabMaterial.getColorStateArr();
				cellView.setLableColor(MaterialUtils.createColorStateList( colors[0], colors[1]));
			}
			if (tabMaterial.getStatus() != null) {
				// *(必须保证顺序对应)*
				int[] state = tabMaterial.getImageStateArr();
				String[] imageUrls = tabMaterial.getImageUrlArr();
				assert state.length==imageUrls.length;
				ImageView icon = cellView.getIconImage();
				IcomoonIcon stateIconY=null,stateIconN=null;
				Library_IcomoonIcon stateIconY_LIB=null,stateIconN_LIB=null;
				for(int j=0;j<state.length;j++){
					Uri uri=Uri.parse(imageUrls[j]);
					if ("icon".equalsIgnoreCase(uri.getScheme())) {
						String iconName = uri.getPath().substring(1);
						boolean isLibraryIcon=iconName.contains("ICONS");
						if(isLibraryIcon){
							Library_IcomoonIcon stateIcon = Library_IcomoonIcon.findIcon(iconName);
							// State -1 fills the Y slot and any other state fills the N slot; a
							// later entry for the same slot overwrites an earlier one.
							if (state[j] == -1) {
								stateIconY_LIB = stateIcon;
							} else {
								stateIconN_LIB = stateIcon;
							}
						}else{
							IcomoonIcon stateIcon = IcomoonIcon.findIcon(iconName);
							if (state[j] == -1) {
								stateIconY = stateIcon;
							} else {
								stateIconN = stateIcon;
							}
						}
					}
				}
				// A drawable is set only when both slots of one icon family are found; if both
				// families are complete, the library pair is set second and wins.
				if(stateIconY!=null&&stateIconN!=null){
					icon.setImageDrawable(AppMaterial.getStateDrawable(stateIconY, Color.parseColor("#FF333333"), stateIconN, Color.parseColor("#FF32c980"), 20, 20));	
				}
				if(stateIconY_LIB!=null&&stateIconN_LIB!=null){
					icon.setImageDrawable(AppMaterial.getStateDrawable(stateIconY_LIB, Color.parseColor("#FF333333"), stateIconN_LIB, Color.parseColor("#FF32c980"), 20, 20));	
				}
			}
			// A zero width with weight 1 splits the bar evenly, e.g. four cells each take a
			// quarter.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					0, LayoutParams.MATCH_PARENT);
			layoutParams.gravity = Gravity.CENTER;
			layoutParams.weight = 1;

			int type = tabMaterial
					.getType();
			if (1 == type) {
				final String uri = tabMaterial.getUri();
				if (!TextUtils.isEmpty(dispatchEvent)) {
					if (dispatchEvent.equalsIgnoreCase(uri)) {// 设置默认选中的值
						// The index counts the selectable tabs, as tabViews does. A case-insensitive
						// match on the tab uri replaces the caller's index, and a later match wins
						// over an earlier one.
						defSelectIndex = tabViews.size();
					}
				}
				cellView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						onMainCellclick(uri, v);
					}
				});
				// The tag lets setSelectedByUri read the uri back from the view.
				cellView.setTag(tabMaterial);// 方便与后期控制
				tabViews.add(cellView);
			} else {
				// Cells of other types are not added to tabViews, so a click on them leaves the
				// selection unchanged. With types 1, 2, 1, the third cell is at tabViews index 1.
				cellView.setOnClickListener(EventDispatcher
						.getClickListener(tabMaterial.getUri()));
			}

			tabContainer.addView(cellView, layoutParams);
		}
		// checkTab needs the index inside tabViews, so a bar with no type-1 tab, or a default
		// index past their count, makes get throw.
		setSelectedIndex(defSelectIndex == DEF_SELECT_INDEX ? barMaterial.getDefIndex() : defSelectIndex);
		checkTab();
	}

	/**
	 * 设置tab的高度
	 */
	private void setTabHight(ViewGroup tabContainer2, int dp2px) {
		// The view must already have layout params, such as from its parent or from inflation, or
		// this call returns null.
		ViewGroup.LayoutParams pararams=tabContainer2.getLayoutParams();
		pararams.height=dp2px;
		tabContainer2.setLayoutParams(pararams);
	}

	/**
	 * 点击了其中一个框
	 */
	final void onMainCellclick(String uri, View view) {
		// Exactly one cell ends up selected, and the index is updated only when the view is found
		// in the list; the uri is dispatched either way.
		List<View> cellViewList = getTabViews();
		for (int i = 0; i < cellViewList.size(); i++) {
			View celli = cellViewList.get(i);
			if (celli == view) {
				celli.setSelected(true);
				setSelectedIndex(i);
			} else {
				celli.setSelected(false);
			}
		}
		EventDispatcher.getInstace().dispatchEvent(uri,null);
	}
	/**
	 * Unlike the dispatchEvent match in readerTabs, this is a case-sensitive equals on a non-null
	 * uri. The first match is clicked, which selects it and dispatches its uri just like a tap;
	 * with no match nothing happens.
	 */
	public void setSelectedByUri(String uri){
		for(int i=0;i<tabViews.size();i++){
			TabItemMaterial tab=(TabItemMaterial) tabViews.get(i).getTag();
			if(uri.equals(tab.getUri())){
				tabViews.get(i).performClick();
				break;
			}
		}
	}
	
	/**检查自动选中*/
	public void checkTab(){
		// performClick runs the cell's listener, so this also dispatches the tab's uri again.
		tabViews.get(mCurrIndex).performClick();
	}

	/**
	 * 获取当前选中的index
	 */
	public int getCurrSelectedIndex() {
		return mCurrIndex;
	}
	/**
	 * 设置当前选中的index
	 */
	public void setSelectedIndex(int selectedIndex) {
		// Only records the index: no cell changes its selected state until checkTab runs or a cell
		// is clicked.
		this.mCurrIndex = selectedIndex;
	}
	/**
	 * 获取menus实例（侧拉栏）
	 */
	public SlidingMenu getMenu() {
		return mMenu;
	}
	/**
	 * 获取tab的view控件
	 */
	public List<View> getTabViews() {
		// Returns the live field, so changes made by the caller change the selection lookups here.
		return tabViews;
	}
}
