/*
 * Horizontal bar of four filter tabs (grade, content, language, genre) that opens a drop-down
 * popup listing the categories of the tapped tab. Tabs start hidden, and setUIShowFilterData
 * reveals those whose keyed data holds items. A tab tap calls the open listener, then a
 * TabSelectTask posted 300 ms later builds the matching FilterPlanSingleListView and shows or
 * toggles the popup. Picks go to a FilterPickHandler, which writes the chosen id into the shared
 * SearchBookParams, refreshes the label through FilterCategories and reports the change.
 * setSearchFilters and setSerarchParams must both be called before a tab is tapped, because the
 * popup views read both.
 */
package app.velrario.me.find.searchfilterview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.find.type.BookCategory;
import app.velrario.me.find.type.CategoryListData;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.view.FilterPopupWindow;

import java.util.List;

@SuppressLint("NewApi")
public class FindFilterLayout extends LinearLayout implements View.OnClickListener {

	FilterCategories	filters;
	FilterPopupWindow	popupWindow;
	/**
	 * The tab whose popup was last opened; TabSelectTask compares against it to decide whether a
	 * second tap closes the popup, and PopupDismissListener clears its selected state.
	 */
	View				selectedTab;

	/**
	 * Created along with the field, so every list view built by the getFilterTab methods shares
	 * one handler bound to this layout.
	 */
	private OnCategoryPickListener					pickListener		= new FilterPickHandler(this);
	private OnFilterOpenListener					openListener;
	/**
	 * Read by the tab views for the selected id and written in place by FilterPickHandler.
	 */
	SearchBookParams								params;
	private RelativeLayout							gradeLayout;
	private RelativeLayout							contentLayout;
	private RelativeLayout							languageLayout;
	private RelativeLayout							genreLayout;
	private TextView								gradeText;
	private TextView								contentText;
	private TextView								languageText;
	private TextView								genreText;

	/**
	 * Package-visible so FilterPickHandler can notify it after a pick.
	 */
	OnParamsChangeListener							paramsChangeListener;

	public FindFilterLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FindFilterLayout(Context context) {
		this(context, null);
	}

	/**
	 * Inflates the tab layout into this view before initViews, because initViews looks up its
	 * children by id.
	 */
	public FindFilterLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setOrientation(HORIZONTAL);
		LayoutInflater.from(context).inflate(R.layout.appf_widget_find_tab, this);
		this.setVisibility(View.VISIBLE);
		this.initViews();
		popupWindow = new FilterPopupWindow(context);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
	}

	/**
	 * All four tabs start GONE; setUIShowFilterData makes visible only those with data, and
	 * setOrderViewChange can change the grade tab afterwards.
	 */
	private void initViews() {
		this.gradeLayout = (RelativeLayout) findViewById(R.id.find_fromgroup_tab_grade_wrap);
		this.contentLayout = (RelativeLayout) findViewById(R.id.find_fromgroup_tab_content_wrap);
		this.languageLayout = (RelativeLayout) findViewById(R.id.find_fromgroup_tab_language_wrap);
		this.genreLayout = (RelativeLayout) findViewById(R.id.find_fromgroup_tab_genre_wrap);
		this.gradeLayout.setVisibility(View.GONE);
		this.contentLayout.setVisibility(View.GONE);
		this.languageLayout.setVisibility(View.GONE);
		this.genreLayout.setVisibility(View.GONE);
		
		this.gradeText = (TextView) findViewById(R.id.find_fromgroup_tab_grade_label);
		setTextRightArrow(gradeText);
		this.contentText = (TextView) findViewById(R.id.find_fromgroup_tab_content_label);
		setTextRightArrow(contentText);
		this.languageText = (TextView) findViewById(R.id.find_fromgroup_tab_language_label);
		setTextRightArrow(languageText);
		this.genreText = (TextView) findViewById(R.id.find_fromgroup_tab_genre_label);
		setTextRightArrow(genreText);
		
		gradeText.setTextColor(AppMaterial.BASE_COLOR_STATE());
		contentText.setTextColor(AppMaterial.BASE_COLOR_STATE());
		languageText.setTextColor(AppMaterial.BASE_COLOR_STATE());
		genreText.setTextColor(AppMaterial.BASE_COLOR_STATE());
		
		gradeLayout.setOnClickListener(this);
		contentLayout.setOnClickListener(this);
		languageLayout.setOnClickListener(this);
		genreLayout.setOnClickListener(this);
		
	}

	/**
	 * Each call builds a new list view, so a reopened popup shows the current genreId and genre
	 * list.
	 */
	final View getFilterTabFourView() {
		FilterPlanSingleListView listview = new FilterPlanSingleListView(getContext());
		listview.setPickListener(pickListener);
		listview.showCategories(params.genreId, filters.getGenreList());
		return listview;
	}

	final View getFilterTabOneView() {
		FilterPlanSingleListView listview = new FilterPlanSingleListView(getContext());
		listview.setPickListener(pickListener);
		listview.showCategories(params.gradeId, filters.getGradeList());
		return listview;
	}

	final View getFilterTabThreeView() {
		FilterPlanSingleListView listview = new FilterPlanSingleListView(getContext());
		listview.setPickListener(pickListener);
		listview.showCategories(params.languageId, filters.getLanguageList());
		return listview;
	}

	final View getFilterTabTowView() {
		FilterPlanSingleListView listview = new FilterPlanSingleListView(getContext());
		listview.setPickListener(pickListener);
		listview.showCategories(params.contentId, filters.getContentList());
		return listview;
	}

	/**
	 * Puts a drawable built from the down and up icons at the right of the label.
	 */
	private void setTextRightArrow(TextView view){
		Drawable drawableRight = AppMaterial.getStateNomalDrawable(Library_IcomoonIcon.ICON_ICONS_DOWN, 
				Library_IcomoonIcon.ICON_ICONS_UP,
				10, 10);
		view.setCompoundDrawables(null, null, drawableRight, null);
	}
	
	public boolean isFilterShowing() {
		return popupWindow.isShowing();
	}

	/**
	 * Skipped while the popup is animating, so a call during a show or hide animation has no
	 * effect.
	 */
	public void hideFilter() {
		if (popupWindow.isShowing() && !popupWindow.isAnimaRunning()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Anchors the popup below this bar; ignored while it is already showing or animating, so
	 * repeated taps do not stack a second show.
	 */
	public void showFilter() {
		if (!popupWindow.isShowing() && !popupWindow.isAnimaRunning()) {
			popupWindow.showAsDropDown(this);
		}
	}

	/**
	 * Taps are ignored until filters are set. The open listener runs at once, and the popup
	 * content is built and shown 300 ms later.
	 */
	@Override
	public void onClick(View view) {

		if (this.filters == null) {
			return;
		}

		if (this.openListener != null) {
			this.openListener.onOpen();
		}

		this.postDelayed(new TabSelectTask(this, view), 300);

	}

	public void setOpenListener(OnFilterOpenListener onOpenListener) {
		this.openListener = onOpenListener;
	}

	/**
	 * Affects only the grade tab's wrapper and overrides what setUIShowFilterData set for it.
	 */
	public void setOrderViewChange(int visable) {
		this.gradeLayout.setVisibility(visable);
	}

	public void setParamsChangeListener(OnParamsChangeListener onParamsChangeListener) {
		this.paramsChangeListener = onParamsChangeListener;
	}

	/**
	 * Passing the label views lets FilterCategories refresh each label now and after later picks;
	 * a null argument leaves labels alone and makes tab taps do nothing.
	 */
	public void setSearchFilters(FilterCategories filters) {
		this.filters = filters;
		if (this.filters != null) {
			this.filters.setGradeText(this.gradeText);
			this.filters.setContentText(this.contentText);
			this.filters.setLanguageText(this.languageText);
			this.filters.setGenreText(this.genreText);
		}
	}

	public void setSerarchParams(SearchBookParams params) {
		this.params = params;
	}

	/**
	 * Reveals a tab only when its key has a non-empty list; this method never hides a tab, and
	 * unknown keys are skipped.
	 */
	public void setUIShowFilterData(List<CategoryListData> list){
		if(list != null && !list.isEmpty()){
			for(CategoryListData data : list){
				String key = data.getKey();
				if("grade".equals(key)){
					List<BookCategory> list2 = data.getData();
					if(list2 != null && !list2.isEmpty()){
						gradeLayout.setVisibility(View.VISIBLE);
					}
				}else if("content".equals(key)){
					List<BookCategory> list2 = data.getData();
					if(list2 != null && !list2.isEmpty()){
						contentLayout.setVisibility(View.VISIBLE);
					}
				}else if("language".equals(key)){
					List<BookCategory> list2 = data.getData();
					if(list2 != null && !list2.isEmpty()){
						languageLayout.setVisibility(View.VISIBLE);
					}
				}else if("genre".equals(key)){
					List<BookCategory> list2 = data.getData();
					if(list2 != null && !list2.isEmpty()){
						genreLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
}
