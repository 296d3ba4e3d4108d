/*
 * Captures BookSearchThinkData as a Gson type by subclassing TypeToken, for parsing the suggestion
 * reply.
 */
package app.velrario.me.find.adapter;

import app.velrario.me.find.type.BookSearchThinkData;

import com.google.gson.reflect.TypeToken;

class SearchThinkTypeToken extends TypeToken<BookSearchThinkData> {
    final SearchThinkFilter filter;
    SearchThinkTypeToken(SearchThinkFilter filter) {
        super();
        this.filter = filter;
    }
}
