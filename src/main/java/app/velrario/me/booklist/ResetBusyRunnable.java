/*
 * Posted with a 300 ms delay by exitEditMode to clear the fragment's transitioning flag, after
 * which onBoxChanged handles row changes again.
 */
package app.velrario.me.booklist;

final class ResetBusyRunnable implements Runnable {
	final BooklistFragment fragment;

	ResetBusyRunnable(BooklistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.transitioning = false;
	}

}
