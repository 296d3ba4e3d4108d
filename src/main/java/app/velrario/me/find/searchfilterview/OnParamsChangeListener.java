/*
 * Callback given the updated search params after a filter pick.
 */
package app.velrario.me.find.searchfilterview;

public interface OnParamsChangeListener {
    void onParamsChanged(SearchBookParams params);
}
