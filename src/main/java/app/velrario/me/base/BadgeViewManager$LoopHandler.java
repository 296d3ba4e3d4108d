package app.velrario.me.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.velrario.me.find.FindUtils;

class BadgeViewManager$LoopHandler extends Handler {
    final BadgeViewManager manager;

    public BadgeViewManager$LoopHandler(BadgeViewManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // After stopLoop clears the flag, this returns without rescheduling, which ends the loop.
        if(!BadgeViewManager.isRunLooper) {
            return;
        }

        // Only the count is refreshed here. The badge changes only when checkBadgeViewStatus runs.
        if(message.what == 1) {
            BadgeViewManager.mCartCount = FindUtils.getCartCount(BadgeViewManager.bookCartService);
        }

        // Reschedules every second, whatever the message, while the flag stays set.
        this.sendEmptyMessageDelayed(1, 1000);
    }
}
