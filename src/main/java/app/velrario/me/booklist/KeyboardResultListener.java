/*
 * Receives the code entered on the popup PIN keyboard.
 */
package app.velrario.me.booklist;

/**键盘点击结果监听器*/
public interface KeyboardResultListener {
	public void onResult(String result);
}
