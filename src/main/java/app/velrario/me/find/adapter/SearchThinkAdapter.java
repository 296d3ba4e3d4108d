/*
 * Shows search suggestions. SearchThinkFilter fetches matches for the typed text, highlightAll
 * colours the typed part of each suggestion, and the adapter renders each one with an icon and the
 * highlighted text. Items live in the public results list, which the filter replaces on each
 * publish. Count, items and views all come from that list, not from ArrayAdapter's own storage.
 */
package app.velrario.me.find.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.find.type.SearchThinkData;

import com.rentalor.appformwork.core.FinalHttp;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;

import java.util.ArrayList;
import java.util.List;

public class SearchThinkAdapter extends ArrayAdapter implements Filterable {

    /**
     * Public and changed in place by SearchThinkFilter.publishResults, so readers always see the
     * latest suggestions.
     */
    public List<SearchThinkData> results = new ArrayList<SearchThinkData>();
    private final LayoutInflater inflater;
    /**
     * Used by the filter for its blocking request.
     */
    final FinalHttp http;
    public SearchThinkAdapter(Context _context, FinalHttp http) {
        super(_context, 0);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.http = http;
    }

    private void bindItem(SearchThinkHolder holder, SearchThinkData data) {
        holder.keywordView.setText(data.getShowKeyword());
        // The icon is written as a braced token and then handed to IconifyUtils with the icomoon
        // typeface.
        holder.iconView.setText("{" + IcomoonIcon.ICON_UNIE60B + "}");
        IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, holder.iconView);
    }


    /**
     * Sets showKeyword to the key with the first match of keyword coloured. For example, key "red
     * apple" and keyword "app" give start 4 and end 7, so characters 4 to 6 are coloured. No match
     * sets the plain key, and an empty key leaves showKeyword untouched. The keyword must be
     * non-null.
     */
    private static void highlightKeyword(SearchThinkData data, String keyword, int color) {
        String allKeyword = data.getKey();
        if (TextUtils.isEmpty(allKeyword)) return;
        int start = allKeyword.indexOf(keyword);
        if(start>-1) {
            int endIndex = start + keyword.length();
            SpannableStringBuilder style = new SpannableStringBuilder(allKeyword);
            style.setSpan(new ForegroundColorSpan(color), start, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            data.setShowKeyword(style);
        }
        else{
            data.setShowKeyword(allKeyword);
        }
    }

    /**
     * A null list is ignored; each element is updated in place.
     */
    public static void highlightAll(List<SearchThinkData> results, String keyword, int color) {
        if(results != null){
            for(int i=0; i<results.size(); i++){
                highlightKeyword(results.get(i),keyword,color);
            }
        }
    }

    public SearchThinkData getSuggestion(int location) {
        SearchThinkData data = getResult(location);
        return data == null ? null : data;
    }

    /**
     * Throws IndexOutOfBoundsException for a location outside results; getItem and getView both
     * read through here.
     */
    public SearchThinkData getResult(int location) {
        return results.get(location);
    }


    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Filter getFilter() {
        // A new filter is made on each call; each one holds this adapter and writes its results
        // back into it.
        return new SearchThinkFilter(this);
    }

    @Override
    public Object getItem(int location) {
        return getSuggestion(location);
    }

    @Override
    public View getView(int location, View v, ViewGroup parent) {
        SearchThinkHolder holder;
        // A row is inflated once and its holder kept in the view's tag, so recycled rows skip
        // findViewById.
        if (v == null) {
            v = inflater.inflate(R.layout.find_item_search, null);
            holder = new SearchThinkHolder(this);
            holder.iconView = (TextView) v.findViewById(R.id.find_search_icon);
            holder.keywordView = (TextView) v.findViewById(R.id.find_search_keyword);
            v.setTag(holder);
        } else {
            holder = (SearchThinkHolder) v.getTag();
        }
        SearchThinkData data = getResult(location);
        if (data != null) {
            bindItem(holder,data);
        }
        return v;
    }
}
