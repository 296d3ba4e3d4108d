package app.velrario.me.base;

import android.os.Binder;

/**
 * Lets a bound client start and stop the static polling loop. Neither call uses manager.
 */
public class BadgeViewManager$BadgeViewBinder extends Binder {
    final BadgeViewManager manager;

    public BadgeViewManager$BadgeViewBinder(BadgeViewManager manager) {
        super();
        this.manager = manager;
    }

    public void startLooper() {
        BadgeViewManager.startLoop();
    }

    public void stopLooper() {
        BadgeViewManager.stopLoop();
    }
}
