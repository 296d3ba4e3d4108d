/*
 * Callback for categories picked from a filter list, passed as varargs.
 */
package app.velrario.me.find.searchfilterview;

import app.velrario.me.find.type.BookCategory;

public interface OnCategoryPickListener {
    void onPick(BookCategory... category);
}
