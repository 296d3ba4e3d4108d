/*
 * Receives the numeric option code a dialog button reports, such as 22, 33 or 44 from the order
 * dialog.
 */
package app.velrario.me.booklist;

/**Dialog选择标记监听器*/
public interface OptionSelectedListener {
	public void onOptionSelected(int option);
}
