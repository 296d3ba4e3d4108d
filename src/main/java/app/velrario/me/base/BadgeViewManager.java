/*
 * Shows a cart count badge on a tab view and keeps that count fresh from a cart database while
 * bound clients ask it to. All state is static: setMessageView keeps the badge in a SoftReference,
 * mCartCount holds the last count, and checkBadgeViewStatus shows or hides the badge from it.
 * onCreate must run before the loop can start, since it creates the database handle and the
 * main-looper LoopHandler. startLoop then reposts message 1 every second, and each pass only
 * rereads mCartCount, so the badge changes on the next checkBadgeViewStatus call.
 */
package app.velrario.me.base;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import app.velrario.me.R;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.view.BadgeView;
import app.velrario.me.find.FindUtils;

import com.rentalor.appformwork.bus.BusProvider;
import com.rentalor.appformwork.utils.DeviceConfiger;

import java.lang.ref.SoftReference;

public class BadgeViewManager extends Service {

    /**
     * Polling interval in milliseconds, one second between cart count reads.
     */
    private static final long DEF_LOOP_TIME = 1 * 1000;

    private static Handler sMainHandler;
    private static LoopHandler sLoopHandler;
    /**
     * Volatile so a stop from any thread is seen by handleMessage, which checks it before each
     * repost.
     */
    volatile static boolean isRunLooper = false;

    /**
     * A SoftReference lets the badge be reclaimed; every use checks get() and does nothing once it
     * is cleared.
     */
    private static SoftReference<BadgeView> cartBadgeView;
    static long mCartCount;
    static BookCartProviderService bookCartService;

    public static void setMessageView(View v, int tabcount) {
        Log.d("badge", "create message view ,tabcount:" + tabcount);
        // Uses position 2, an x margin of calculateBadgeXDist plus 16 dp and a y margin of 5 dp;
        // for tabcount 4 that is 20 + 16 = 36 dp.
        final BadgeView badgeView = createBadgeView(v, 2,
                calculateBadgeXDist(tabcount) + 16, 5);
        cartBadgeView = new SoftReference<BadgeView>(badgeView);
        // Applies the current mCartCount at once so a new badge matches the known count.
        checkBadgeViewStatus();
    }

    private static BadgeView createBadgeView(View v, int gravity, int xDist, int yDist) {
        final BadgeView badgeView = new BadgeView(v.getContext(), v);
        badgeView.setBadgePosition(gravity);
        badgeView.setBackgroundResource(R.drawable.message_badge_bg);
        badgeView.setBadgeMargin(DeviceConfiger.dp2px(xDist), DeviceConfiger.dp2px(yDist));
        return badgeView;
    }

    /**
     * Fewer tabs give a larger x offset in dp: 1 gives 50, and each extra tab gives 10 less, down
     * to 10 at 5; any other count, including 0 or negatives, gives 5.
     */
    public static int calculateBadgeXDist(int tabCount) {
        int dist;
        switch (tabCount) {
            case 1:
                dist = 50;
                break;
            case 2:
                dist = 40;
                break;
            case 3:
                dist = 30;
                break;
            case 4:
                dist = 20;
                break;
            case 5:
                dist = 10;
                break;
            default:
                dist = 5;
                break;
        }
        return dist;
    }

    private static void showBadgeView(SoftReference<BadgeView> badgeView, long number) {
        if (badgeView != null && badgeView.get() != null) {
            int vertical = DeviceConfiger.dp2px(1.0F);
            int horizontal = DeviceConfiger.dp2px(4.0F);
            badgeView.get().setIsBottomView(true);
            // Two or more digits, such as 12, get 1 dp padding on all sides; single digits get 4
            // dp left and right.
            if (number > 9) {
                badgeView.get().setPadding(vertical, vertical, vertical, vertical);
            } else {
                badgeView.get().setPadding(horizontal, vertical, horizontal, vertical);
            }
            badgeView.get().setTextSize(DeviceConfiger.dp2sp(8.0F));
            badgeView.get().setText(number + "");
            badgeView.get().show();
        }
    }

    private static void hideBadgeView(SoftReference<BadgeView> badgeView) {
        if (badgeView != null && badgeView.get() != null) {
            badgeView.get().hide();
        }
    }

    public static void checkBadgeViewStatus() {
        // Zero or negative counts hide the badge.
        if (mCartCount > 0) {
            showBadgeView(cartBadgeView, mCartCount);
        } else {
            hideBadgeView(cartBadgeView);
        }
    }

    /**
     * Returns false and leaves the flag unset if onCreate has not yet created the handler.
     */
    public static boolean startLoop() {
        boolean ret = false;
        if (sLoopHandler != null) {
            ret = true;
            isRunLooper = true;
            sLoopHandler.sendEmptyMessage(1);
        }
        return ret;
    }

    public static void stopLoop() {
        // Clearing the flag first makes a message already being handled return without reposting,
        // and removeMessages drops the pending one.
        isRunLooper = false;
        if (sLoopHandler != null) {
            sLoopHandler.removeMessages(1);
        }
    }

    public static void startCheck() {
        // Reads through bookCartService, which onCreate sets.
        mCartCount = FindUtils.getCartCount(bookCartService);
        checkBadgeViewStatus();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new BadgeViewBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bookCartService = BookCartProviderService.getDBServiceInstance(this);
        sLoopHandler = new LoopHandler(this, Looper.getMainLooper());
        // The home screen starts this service: show the cart count the book list already holds.
        startCheck();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    static class LoopHandler extends Handler {
        final BadgeViewManager manager;

        public LoopHandler(BadgeViewManager manager, Looper looper) {
            super(looper);
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Returning here, before the repost, is what ends the loop after stopLoop.
            if(!BadgeViewManager.isRunLooper) {
                return;
            }

            if(message.what == 1) {
                BadgeViewManager.mCartCount = FindUtils.getCartCount(BadgeViewManager.bookCartService);
            }

            // Reposts whatever the message's what value, so any message keeps the one-second cycle
            // going.
            this.sendEmptyMessageDelayed(1, DEF_LOOP_TIME);
        }
    }

    /**
     * Forwards to the static loop controls, so every bound client drives the same shared loop.
     */
    public static class BadgeViewBinder extends Binder {
        final BadgeViewManager manager;

        public BadgeViewBinder(BadgeViewManager manager) {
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
}
