/*
 * Popup panel holding one plain list of categories: a white ListView without dividers, backed by a
 * PlanListAdapter, whose row clicks are relayed to a single pick listener. showCategories replaces
 * the rows and marks the row whose id equals the selected id.
 */
package app.velrario.me.find.searchfilterview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

import app.velrario.me.find.type.BookCategory;

import java.util.List;

public class FilterPlanSingleListView extends FrameLayout {

	private boolean isReady = false;
	
	private ListView listView;
	private PlanListAdapter adapter;
	private OnCategoryPickListener pickListener;
	
	public FilterPlanSingleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}

	public FilterPlanSingleListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.initView(context);
	}

	public FilterPlanSingleListView(Context context) {
		super(context);
		this.initView(context);
	}

	/**
	 * Runs from every constructor, so the list and adapter exist before showCategories can be
	 * called; a zero cache colour hint and a transparent selector remove the default row
	 * highlight.
	 */
	private void initView(Context context) {
		listView = new ListView(context);
		listView.setVerticalScrollBarEnabled(false);
		listView.setCacheColorHint(0);
		listView.setSelector(new ColorDrawable(0));
		listView.setDividerHeight(0);
		listView.setBackgroundColor(Color.WHITE);
		this.adapter = new PlanListAdapter(this, context);
		listView.setAdapter(adapter);
		this.addView(listView);
	}
	
	/**
	 * Called by CategoryClickListener; the pick is dropped when no listener is set.
	 */
	void notifyPick(BookCategory category) {
		if (this.pickListener != null) {
			this.pickListener.onPick(category);
		}
	}

	public void showCategories(int selectedId, List<BookCategory> categories) {

		adapter.updateCategories(selectedId, categories);
		adapter.notifyDataSetChanged();
	}
	
	public void setPickListener(OnCategoryPickListener pickListener) {
		this.pickListener = pickListener;
	}
	
}
