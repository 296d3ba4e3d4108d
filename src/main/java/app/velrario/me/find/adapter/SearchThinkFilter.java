/*
 * Turns typed text into suggestions. performFiltering runs off the main thread: it makes a
 * blocking request for the text and parses the JSON reply with Gson. publishResults then runs on
 * the main thread, replaces the adapter's list, highlights the typed text and refreshes the view.
 */
package app.velrario.me.find.adapter;

import android.widget.Filter;

import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.find.type.BookSearchThinkData;
import app.velrario.me.find.type.SearchThinkData;

import com.rentalor.appformwork.base.AppMaterial;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class SearchThinkFilter extends Filter {
    final SearchThinkAdapter adapter;

    SearchThinkFilter(SearchThinkAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * The typed prefix is sent as the key parameter of the suggestion URL.
     */
    private String buildUrl(String prefix) {
        String url = EduUrls.getUrlAppendPath(EduUrls.BOOK_SEARCH_THINK_URL, new BasicNameValuePair("key", prefix));
        return url;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<SearchThinkData> datas = new ArrayList<SearchThinkData>();
        // A null constraint skips the request and publishes an empty result; a null parse result
        // or an empty data list does the same.
        if (constraint != null) {
            String json = (String) adapter.http.getSync(buildUrl(constraint.toString()));
            Type listType = new SearchThinkTypeToken(this).getType();
            BookSearchThinkData thinkDatas = new Gson().fromJson(json, listType);
            if (thinkDatas != null && thinkDatas.getData() != null && !thinkDatas.getData().isEmpty()) {
                for(int i=0; i<thinkDatas.getData().size(); i++){
                    datas.add(thinkDatas.getData().get(i));
                }
            }
        }
        results.values = datas;
        results.count = datas.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.results.clear();
        // The list is cleared first, so zero results also empties the shown list. Here constraint
        // is non-null, because only a non-null constraint can produce a count above 0.
        if (results != null && results.count > 0) {
            @SuppressWarnings("unchecked")
            ArrayList<SearchThinkData> datas = (ArrayList<SearchThinkData>) results.values;
            adapter.highlightAll(datas, constraint.toString(), AppMaterial.NUMBER_1_INT);
            adapter.results.addAll(datas);
        }
        adapter.notifyDataSetChanged();
    }
}
