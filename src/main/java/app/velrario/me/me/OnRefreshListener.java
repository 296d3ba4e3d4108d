/*
 * Refresh callback taking an integer mode; the callers here pass 10.
 */
package app.velrario.me.me;

public interface OnRefreshListener {
	
	public void onRefresh2(int mode);

}
