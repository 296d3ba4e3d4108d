/*
 * Callback run when a filter tab is tapped, before its popup opens.
 */
package app.velrario.me.find.searchfilterview;

public interface OnFilterOpenListener {

    void onOpen();

}
