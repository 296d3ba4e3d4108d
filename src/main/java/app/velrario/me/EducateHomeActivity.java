/*
 * Home screen built on the framework's tabbed main activity. It gets the cached framework package
 * and version from the app settings, starts the badge service, and ties a badge to the cart tab.
 * The badge service is started in onCreate and stopped in onDestroy. Back presses go through a
 * two-press exit, and pause and resume are reported to analytics.
 */
package app.velrario.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.velrario.me.base.BadgeViewManager;
import app.velrario.me.base.EducateSettings;

import com.rentalor.appformwork.MainActivity;
import com.rentalor.appformwork.core.AppSettings.IntPreference;
import com.rentalor.appformwork.core.AppSettings.StringPreference;
import com.rentalor.appformwork.type.TabItemMaterial;
import com.rentalor.appformwork.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class EducateHomeActivity extends MainActivity
{
    /**
     * Time of the last back press that showed the exit hint. It starts at zero, so the first press
     * always shows the hint.
     */
    private long exitTime;
    private EducateSettings mSettings;
    private Intent mBadgeService;

    private Handler uiHandler = new Handler();
    private void exitApp()
    {
        // Exits only if the second press comes within 2000 ms. A press at 10000 shows the toast
        // and stores 10000. A press at 11500 differs by 1500, so it finishes the activity.
        if ((System.currentTimeMillis() - exitTime) > 2000)
        {
            ToastUtils.showMsg(EducateHomeActivity.this,
                    "再按一次，退出程序");
            exitTime = System.currentTimeMillis();
        } else
        {
            finish();
        }
    }
    /**
     * @param delay the delay (in milliseconds) before task is to be executed.
     */
    final void startBadgeLoop(int delay)
    {
        // The handler is created with the activity on the main thread, so the runnable runs there
        // after delay milliseconds.
        uiHandler.postDelayed(new BadgeLoopRunnable(this), delay);
    }

    public View findCartView(){
        // Finds the cart tab by its tag's URI, not by position. Returns null if the tab list is
        // null or no tag matches.
        List<View> tabViews = getReader().getTabViews();
        if(tabViews != null){
            for(View view : tabViews){
                TabItemMaterial tag = (TabItemMaterial) view.getTag();
                if(tag != null){
                    if("mod://qsg_main_Cart".equals(tag.getUri())){
                        return view;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public StringPreference getCacheFrameworkPackeage()
    {
        return mSettings.FRAMEWORK_PACKAGE_DATA;
    }

    @Override
    public IntPreference getCacheFrameworkVer()
    {
        return mSettings.FRAMEWORK_VERSION;
    }

    @Override
    public String getFrameworkPackageUrl()
    {
        return "";
    }

    @Override
    public void onBackPressed()
    {
        exitApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Read before super.onCreate, so the cache-preference overrides below have settings if the
        // base class calls them while it is being created.
        mSettings = EducateApplication.getSettings(this);
        super.onCreate(savedInstanceState);

        mBadgeService = new Intent(this, BadgeViewManager.class);
        startService(mBadgeService);
        View view = findCartView();

        if(view!=null) {
            // Passes the total tab count along with the cart view.
            BadgeViewManager.setMessageView(view, getReader().getTabViews().size());
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the service started in onCreate, using the same intent.
        stopService(mBadgeService);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }


}
