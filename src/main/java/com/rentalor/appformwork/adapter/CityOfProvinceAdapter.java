/*
 * Shows a plain list of names for a province's cities, built on BaseListAdapter's two row hooks.
 * createConvertView inflates a row and tags it with a ViewHolder. freshConvertView reads that tag
 * to fill in the name and hides the checkbox and arrow.
 */
package com.rentalor.appformwork.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.appformwork.R;
import com.rentalor.appformwork.base.BaseActivity;
import com.rentalor.appformwork.type.CfgCommonType;

import java.util.List;

public class CityOfProvinceAdapter extends BaseListAdapter<CfgCommonType> {

    private List<CfgCommonType> jobListsSelect;
    private String type;

    public CityOfProvinceAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected View createConvertView(int position, ViewGroup container) {
        // The inflated row carries its ViewHolder as its tag; freshConvertView relies on that tag
        // being present.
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
        // The convertView passed here must be one made by createConvertView, or the cast of its
        // tag fails.
        CfgCommonType cCfgCommonType = getItem(position);
        ViewHolder cViewHolder = (ViewHolder) convertView
                .getTag();
        cViewHolder.tvName.setText(cCfgCommonType.getName());
        // The checkbox and arrow are hidden on every row; the count view is left as inflated.
        cViewHolder.cbStatus.setVisibility(View.INVISIBLE);
        cViewHolder.ivArrow.setVisibility(View.INVISIBLE);
    }

    public void setType(String type) {
        this.type = type;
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
