/*
 * Supplies rows for a list of MeBooklistEnumList entries, each showing its status name. The entry
 * whose name equals selectedStatus gets highlighted, and the last row hides its divider. Row views
 * are reused through a StatusViewHolder kept in the view tag. A click on a row hands its entry to
 * popItemListener through StatusClickListener.
 */
package app.velrario.me.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.me.type.MeBooklistEnumList;

import java.util.List;

public class MeStatusAdapter extends BaseAdapter {

	/**
	 * Package-visible so StatusClickListener can read it at click time; null means clicks are
	 * ignored.
	 */
	PopItemListener popItemListener;
	private LayoutInflater inflater;
	private List<MeBooklistEnumList> statusList;
	/**
	 * Compared by name with each entry's status name; when it is null or empty, getView sets no
	 * text color at all.
	 */
	private String selectedStatus;

	public MeBooklistEnumList getStatus(int index) {
		// Throws IndexOutOfBoundsException for an index outside the list.
		return statusList.get(index);
	}

	public void setPopItemListener(PopItemListener listener) {
		popItemListener = listener;
	}

	/**
	 * 设置选中的文本
	 * 
	 * @param selectedValue
	 */
	public void setSelectedStatus(String selectedValue) {
		this.selectedStatus = selectedValue;
		// Redraws the rows so the new highlight shows at once.
		notifyDataSetChanged();
	}

	public MeStatusAdapter(Context context, List<MeBooklistEnumList> statusList) {
		this.inflater = LayoutInflater.from(context);
		this.statusList = statusList;
	}

	public int getCount() {
		// A null list counts as zero rows, so getView is never asked for a row in that case.
		return statusList == null || statusList.isEmpty() ? 0 : statusList
				.size();
	}

	public Object getItem(int position) {
		return getStatus(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		StatusViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_status_book_pop, null);
			viewHolder = new StatusViewHolder();
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.status_item_name);
			viewHolder.dividerView = convertView
					.findViewById(R.id.status_item_divider);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StatusViewHolder) convertView.getTag();
		}
		// The holder from the tag avoids repeated findViewById calls on recycled rows.
		MeBooklistEnumList item = statusList.get(position);
		viewHolder.nameView.setText(item.getStatusName());

		if (!TextUtils.isEmpty(selectedStatus)) {
			if (selectedStatus.equals(item.getStatusName())) {
				viewHolder.nameView.setTextColor(Color.parseColor("#32c980"));
			} else {
				viewHolder.nameView.setTextColor(Color.parseColor("#333333"));
			}
		}
		// With four statuses, only position 3 hides its divider.
		if (position == getCount() - 1) {
			viewHolder.dividerView.setVisibility(View.GONE);
		} else {
			viewHolder.dividerView.setVisibility(View.VISIBLE);
		}
		// 点击事件监听
		convertView.setOnClickListener(new StatusClickListener(this, item));
		return convertView;
	}
}
