/*
 * Holds a suggestion row's icon and keyword views, kept in the row's tag.
 */
package app.velrario.me.find.adapter;

import android.widget.TextView;

class SearchThinkHolder {
    final SearchThinkAdapter adapter;
    SearchThinkHolder(SearchThinkAdapter adapter){
        this.adapter = adapter;
    }
    TextView iconView ;
    TextView keywordView ;
}
