/*
 * Backs an Android list of cities that can be searched by name or spell and is split into sections
 * by each item's alpha value. The constructor marks every row unselected in a static map and can
 * fill a caller-supplied map from each alpha to the row where that alpha's run starts. getView
 * draws a section header on the first row of each run. It shows or hides the checkbox and arrow by
 * the item's select type. The inner filter builds a new list off the UI thread, and publishResults
 * swaps it into datas so getCount and getView read the result.
 */
package com.rentalor.appformwork.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.appformwork.R;
import com.rentalor.appformwork.type.CfgCommonType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@SuppressLint({ "UseSparseArrays", "InflateParams" })
public class CityFilterAdapter extends BaseAdapter implements Filterable {

    // Select type that hides the row's checkbox and arrow in getView; any other value, such as
    // TYPE_MULTI, shows them.
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_MULTI = 2;
    private CityFilter cityFilter;
    Context context;
    List<CfgCommonType> datas;
    // Static, so one map serves all instances; each constructor replaces it, and getSelectMap
    // returns whatever the latest constructor built.
    private static HashMap<Integer, Boolean> selectMap;

    /**
     * 获取选中map
     * 
     * @return selectMap
     */
    public static HashMap<Integer, Boolean> getSelectMap() {
        return selectMap;
    }

    /**
     * 构造器
     * @param context 上下文
     * @param jobListItems 原始数据
     * @param alphaIndexer key(alaph) value(indexOf in jobListItems)
     */
    public CityFilterAdapter(Context context, List<CfgCommonType> jobListItems,
            HashMap<String, Integer> alphaIndexer) {
        super();
        this.context = context;
        this.datas = jobListItems;
        // The map must exist before initData, which writes into it through getSelectMap.
        selectMap = new HashMap<Integer, Boolean>();
        initData();
        if (null != alphaIndexer) {
            initAdapter(alphaIndexer);
        }
    }

    /**
     * 初始化选中map
     */
    private void initData() {
        // Keys are positions in the list given to the constructor, not in a later filtered list.
        for (int i = 0; i < datas.size(); i++) {
            getSelectMap().put(i, false);
        }
    }

    /**
     * 放入index
     */
    private void initAdapter(HashMap<String, Integer> alphaIndexer) {
        // Records the first index of each run of equal alpha values; for alphas A, A, B the
        // caller's map gets A=0 and B=2, and a later run of an alpha already seen overwrites its
        // index.
        for (int i = 0; i < datas.size(); i++) {
            String cCurrentAlpha = datas.get(i).getAlpha();

            // The single-space start value makes index 0 a run start unless its own alpha is a
            // single space.
            String cBeforeAlpha = " ";
            if (i - 1 >= 0) {
                cBeforeAlpha = datas.get(i - 1).getAlpha();
            }

            if (!cBeforeAlpha.equals(cCurrentAlpha)) {
                alphaIndexer.put(datas.get(i).getAlpha(), i);
            }
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Filter getFilter() {
        // Built once over the list held at that moment. publishResults later replaces datas but
        // not filterDatas, so every search runs over this first list, and an empty query brings
        // the full list back.
        if (null == cityFilter) {
            cityFilter = new CityFilter(this.datas);
        }
        return cityFilter;
    }

    @Override
    public CfgCommonType getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        View cvView = null;
        if (null == convertView) {
            holder = new ViewHolder();
            cvView = LayoutInflater.from(this.context).inflate(R.layout.city_filter_item,
                    null);
            holder.tv = (TextView) cvView.findViewById(R.id.item_tv);
            holder.count = (TextView) cvView.findViewById(R.id.itemCount);
            holder.cb = (CheckBox) cvView.findViewById(R.id.item_cb);
            holder.iv = (ImageView) cvView.findViewById(R.id.itemArrow);
            holder.alpha = (TextView) cvView.findViewById(R.id.itemLableTv);
            holder.line = (View) cvView.findViewById(R.id.viewLine);
            cvView.setTag(holder);
        } else {
            cvView = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        // Also rebuilds a recycled view whose tag is null, so the code below always has a holder.
        if (null == holder) {
            holder = new ViewHolder();
            cvView = LayoutInflater.from(this.context).inflate(R.layout.city_filter_item,
                    null);
            holder.tv = (TextView) cvView.findViewById(R.id.item_tv);
            holder.count = (TextView) cvView.findViewById(R.id.itemCount);
            holder.cb = (CheckBox) cvView.findViewById(R.id.item_cb);
            holder.iv = (ImageView) cvView.findViewById(R.id.itemArrow);
            holder.alpha = (TextView) cvView.findViewById(R.id.itemLableTv);
            holder.line = (View) cvView.findViewById(R.id.viewLine);
            cvView.setTag(holder);
        }

        holder.tv.setText(this.datas.get(position).getName());
        // Stores the item on the name view so code holding the row can read it back with getTag.
        holder.tv.setTag(this.datas.get(position));
        if (this.datas.get(position).getSelectType() == TYPE_SINGLE) {
            // 单选
            holder.cb.setVisibility(View.INVISIBLE);
            holder.iv.setVisibility(View.INVISIBLE);
        } else {
            holder.cb.setVisibility(View.VISIBLE);
            holder.iv.setVisibility(View.VISIBLE);
        }
        String cCurrentAlpha = datas.get(position).getAlpha();

        String cBeforeAlpha = " ";
        // Same as position >= 1; row 0 is compared with a blank, so it always gets a header unless
        // its alpha is a single space.
        if (position - 1 + 1 >= 1) {
            cBeforeAlpha = datas.get(position - 1).getAlpha();
        }

        // The header text and divider show only where the alpha changes; for alphas A, A, B they
        // show on rows 0 and 2.
        if (!cBeforeAlpha.equals(cCurrentAlpha)) {
            holder.alpha.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.alpha.setText(cCurrentAlpha);
        } else {
            holder.alpha.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        }

        return cvView;
    }

    class CityFilter extends Filter {
        private List<CfgCommonType> filterDatas;

        public CityFilter(List list) {
            super();
            filterDatas = list;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on the Filter's worker thread and must not touch views; results are handed to
            // publishResults.
            FilterResults results = new FilterResults();
            if (TextUtils.isEmpty(constraint)) {
                results.values = filterDatas;
                results.count = filterDatas.size();
            } else {
                List<CfgCommonType> cItems = new ArrayList<CfgCommonType>();
                for (CfgCommonType item : filterDatas) {
                    // Case-insensitive substring match on name or spell; for example "bei" matches
                    // an item whose spell is "beijing".
                    String cConstraint = constraint.toString().toLowerCase(Locale.CHINA);
                    String cName = item.getName().toLowerCase(Locale.CHINA);
                    String cSpell = item.getSpell().toLowerCase(Locale.CHINA);
                    if (cName.contains(cConstraint) || cSpell.contains(cConstraint)) {
                        // Items whose alpha starts with the hot or current-city label are left out
                        // of non-empty search results.
                        String cHotLable = CityFilterAdapter.this.context.getString(R.string.city_select_hot);
                        String cCurrLable = CityFilterAdapter.this.context.getString(R.string.city_select_curr);
                        // 去掉当前城市和热点城市
                        if (item.getAlpha().startsWith(cHotLable) || item.getAlpha().startsWith(cCurrLable)) {
                            // 过滤掉热点城市和当前城市
                        } else {
                            cItems.add(item);
                        }
                    }
                }
                results.values = cItems;
                results.count = cItems.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. After this, positions refer to the filtered list, while
            // selectMap keys still refer to the constructor's list.
            CityFilterAdapter.this.datas = (List<CfgCommonType>) results.values;
            CityFilterAdapter.this.notifyDataSetChanged();
        }
    }

    public class ViewHolder {

        public TextView tv;
        public TextView count;
        public CheckBox cb;
        public ImageView iv;
        public TextView alpha;
        public View line;

        public ViewHolder() {
        }
    }
}
