/*
 * Lists job categories and, for rows that lead to a further level, shows how many selected jobs
 * sit under each one. initMaps counts the selected items by their parent id, and freshConvertView
 * looks up each row's own id in those counts. The type string decides the row style: "0" shows an
 * arrow and a count, while any other value hides both. setSelect replaces the selection and
 * recounts.
 */
package com.rentalor.appformwork.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.appformwork.R;
import com.rentalor.appformwork.base.BaseActivity;
import com.rentalor.appformwork.type.CfgCommonType;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({ "UseSparseArrays", "InflateParams" })
/**
 * 职务列表adapter
 */
public class JobsFilterAdapter extends BaseListAdapter<CfgCommonType> {

	private ArrayList<CfgCommonType> jobListsSelect;
	// Must not be null, since freshConvertView calls equals on it.
	private String type;// "0" 有箭头表示有下一级 其他无箭头表示无下一级
	// Maps a parent id to the number of selected items with that pid; rebuilt by initMaps.
	private HashMap<String, Integer> jobMapsSelect = new HashMap<String, Integer>();

	public JobsFilterAdapter(BaseActivity activity, String type,
			ArrayList<CfgCommonType> jobListsSelect) {
		super(activity);
		this.type = type;
		this.jobListsSelect = jobListsSelect;
		// The counts are built here, so the selection list must not be null.
		initMaps();
	}

	private void initMaps() {
		// Clearing first lets setSelect recount from scratch instead of adding to old totals.
		jobMapsSelect.clear();
		for (CfgCommonType item : jobListsSelect) {
			// For selected items with pids "1", "1", "2" this yields {"1"=2, "2"=1}; an empty
			// selection leaves the map empty.
			if (jobMapsSelect.containsKey(item.getPid())) {
				jobMapsSelect.put(item.getPid(),
						jobMapsSelect.get(item.getPid()) + 1);
			} else {
				jobMapsSelect.put(item.getPid(), 1);
			}
		}
	}

	@Override
	protected View createConvertView(int position, ViewGroup container) {
		View cView = LayoutInflater.from(getContext()).inflate(
				R.layout.jobs_list_item, null);
		ViewHolder cViewHolder = new ViewHolder();
		cViewHolder.tvName = (TextView) cView.findViewById(R.id.item_tv);
		cViewHolder.tvCount = (TextView) cView.findViewById(R.id.itemCount);
		cViewHolder.ivArrow = (ImageView) cView.findViewById(R.id.itemArrow);
		cViewHolder.cbStatus = (CheckBox) cView.findViewById(R.id.item_cb);
		cView.setTag(cViewHolder);
		return cView;
	}

	@Override
	protected void freshConvertView(int position, View convertView,
			ViewGroup container) {
		CfgCommonType cCfgCommonType = getItem(position);
		ViewHolder cViewHolder = (ViewHolder) convertView
				.getTag();
		cViewHolder.tvName.setText(cCfgCommonType.getName());
		if (type.equals("0")) {
			// 有下一级
			cViewHolder.cbStatus.setVisibility(View.INVISIBLE);
			cViewHolder.ivArrow.setVisibility(View.VISIBLE);
			// A row's id is matched against the selected items' pids, so the count is the number
			// of selected children of this row.
			if (jobMapsSelect.containsKey(cCfgCommonType.getId())) {
				cViewHolder.tvCount.setVisibility(View.VISIBLE);
				// A zero count hides the label rather than showing a zero.
				if (jobMapsSelect.get(cCfgCommonType.getId()) == 0) {
					cViewHolder.tvCount.setVisibility(View.INVISIBLE);
				} else {
					// The count is formatted through the select_count string resource.
					String cCount = getContext().getString(
							R.string.select_count,
							jobMapsSelect.get(cCfgCommonType.getId()));
					cViewHolder.tvCount.setText(cCount);
				}
			} else {
				cViewHolder.tvCount.setVisibility(View.INVISIBLE);
			}
		} else {
			// 无下一级
			cViewHolder.cbStatus.setVisibility(View.INVISIBLE);
			cViewHolder.ivArrow.setVisibility(View.INVISIBLE);
			cViewHolder.tvCount.setVisibility(View.INVISIBLE);
		}
	}

	public void setType(String type) {
		this.type = type;
	}

	// Recounts at once; rows show the new counts the next time they are drawn.
	public void setSelect(ArrayList<CfgCommonType> jobListsSelect) {
		this.jobListsSelect = jobListsSelect;
		initMaps();
	}

	public class ViewHolder {

		public TextView tvName;
		public TextView tvCount;
		public CheckBox cbStatus;
		public ImageView ivArrow;

		public ViewHolder() {
		}
	}
}
