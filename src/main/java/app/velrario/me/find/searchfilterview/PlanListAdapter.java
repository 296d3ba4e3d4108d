/*
 * Adapter for a popup's category rows: each row shows a category label, coloured to mark the
 * selected id, and gets a click listener that reports that category through the owning
 * FilterPlanSingleListView.
 */
package app.velrario.me.find.searchfilterview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.find.type.BookCategory;

import com.rentalor.appformwork.adapter.BaseListAdapter;
import com.rentalor.appformwork.base.AppMaterial;

import java.util.List;

public class PlanListAdapter extends BaseListAdapter<BookCategory> {

	final FilterPlanSingleListView	owner;
	/**
	 * -1 is the value SearchBookParams uses for an unset filter.
	 */
	private int						selectedId	= -1;
	private Context context;

	public PlanListAdapter(FilterPlanSingleListView owner1,Context context) {
		this.owner = owner1;
		this.context = context;
	}

	/**
	 * Replaces the rows and the selected id together, then invalidates the list so every row is
	 * rebuilt.
	 */
	public void updateCategories(int selectedCategoryId, List<BookCategory> categorys) {
		super.setData(categorys);
		this.selectedId = selectedCategoryId;
		notifyDataSetInvalidated();
	}

	@Override
	protected View createConvertView(int position, ViewGroup parent) {
		View v = View.inflate(context, R.layout.appf_widget_find_tab_item, null);
		ViewHolder hold = new ViewHolder(this);
		hold.label = (TextView) v.findViewById(R.id.find_fromgroup_textview);
		v.setTag(hold);
		return v;
	}

	/**
	 * A new click listener is set on each bind, because a recycled view may now show a different
	 * category.
	 */
	@Override
	protected void freshConvertView(int position, View v, ViewGroup parent) {
		ViewHolder hold = (ViewHolder) v.getTag();
		BookCategory data = getItem(position);
		hold.label.setText(data.getLabel());
		if (this.selectedId == data.getId()) {
			hold.label.setTextColor(AppMaterial.NUMBER_1_INT);
		} else {
			hold.label.setTextColor(Color.BLACK);
		}
		v.setOnClickListener(new CategoryClickListener(this, data));
	}
}
