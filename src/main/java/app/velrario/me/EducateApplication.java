/*
 * Builds the objects the whole app shares, once per process, and lets activities reach them.
 * onCreate loads settings first, then restores the URL mode from them, opens the cart database
 * service, registers the WeChat API, sets up the image loader and theme colour, and attaches a
 * request header built from the settings to the framework HTTP client. The push SDK is registered
 * last, because it reads market and version from that header, and only in the main process. The
 * static getters return these shared objects through the activity's Application, or build new ones
 * when the Application is another class. Two temp fields pass home and basic data between screens.
 */
package app.velrario.me;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.IntentAction;
import app.velrario.me.base.MyRequestHeader;
import app.velrario.me.base.type.AppBasicData;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.recommend.type.RecommonHomeData;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseApplication;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.http.AbsReqeustHeader;
import com.ixintui.pushsdk.PushSdkApi;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

public class EducateApplication extends BaseApplication
{
    public static final String DEF_COUNTRY_CODE = "86";
    /**
     * Set in onCreate and attached to the framework HTTP client there; null before onCreate runs.
     */
    public AbsReqeustHeader mHeader;

    //推送
    public static final int PUSH_APP_KEY = 1436753040;

    private EducateSettings mSettings;
    private BookCartProviderService mDBCartService;

    private AppBasicData mTempBasicData;
    private RecommonHomeData mTempRecommonData;

    /**
     * Created when the Application object is built, with this as its context, but registered only
     * in onCreate.
     */
    private final IWXAPI mWeixinMsgApi = WXAPIFactory.createWXAPI(this,
            null);

    /**
     * This getter and the three after it use the shared instance when the activity belongs to this
     * Application, else a new one, which shares no state with the app-wide copy.
     */
    public static BitmapLoader getBitmapLoader(final Activity activity)
    {
        if (activity.getApplication() instanceof EducateApplication)
        {
            return ((EducateApplication) activity.getApplication())
                    .getBitmapLoader();
        } else
        {
            return BitmapLoader.create(activity);
        }
    }

    public static BookCartProviderService getCartDBService(final Activity activity)
    {
        if (activity.getApplication() instanceof EducateApplication)
        {
            return ((EducateApplication) activity.getApplication()).getCartService();
        } else
        {
            return BookCartProviderService.getDBServiceInstance(activity);
        }
    }

    public static EducateSettings getSettings(final Activity activity)
    {
        if (activity.getApplication() instanceof EducateApplication)
        {
            return ((EducateApplication) activity.getApplication())
                    .getSettings();
        } else
        {
            return new EducateSettings(activity);
        }
    }

    /**
     * The fallback builds and registers a new API on every call, while the shared one is
     * registered once in onCreate.
     */
    public static IWXAPI getWeixinMsgApi(final Activity activity)
    {
        IWXAPI api;
        if (activity.getApplication() instanceof EducateApplication)
        {
            api = ((EducateApplication) activity.getApplication()).getWeixinMsgApi();
        } else
        {
            api = WXAPIFactory.createWXAPI(activity, null);
            api.registerApp("YOUR_WEIXIN_APP_ID");
        }
        return api;
    }

    /**
     * Returns true when the device id is fifteen zeros, or the model is "sdk" or "google_sdk". Any
     * exception, such as a missing telephony service, yields false.
     */
    public static boolean isEmulator(Context context)
    {
        try
        {
            // 获取手机管理器
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();//获取手机唯一识别码
            if (imei != null && imei.equals("000000000000000"))
            {
                return true;
            } else
            {
                // android设备号为"sdk"  模拟器
                return (Build.MODEL.equals("sdk")) || (Build.MODEL.equals("google_sdk"));
            }
        } catch (Exception e)
        {
        }
        return false;
    }

    /**
     * 是否符合Init条件
     */
    private boolean shouldInit()
    {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        // Matches on both pid and name: the pid finds this process's entry, and the name shows it
        // is the main one.
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcess = getPackageName();
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos)
        {
            if (info.pid == pid && mainProcess.equals(info.processName))
            {
                return true;
            }
        }
        return false;
    }

    public BookCartProviderService getCartService()
    {
        return mDBCartService;
    }

    public AbsReqeustHeader getHeader()
    {
        return mHeader;
    }

    @Override
    public EducateSettings getSettings()
    {
        return mSettings;
    }

    public RecommonHomeData getTempRecommonData()
    {
        return mTempRecommonData;
    }

    public IWXAPI getWeixinMsgApi()
    {
        return mWeixinMsgApi;
    }

    public AppBasicData getmTempBasicData()
    {
        return mTempBasicData;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Must come first: the URL mode and the request header below both read these settings.
        mSettings = new EducateSettings(this);
        // The server mode chosen in DeveloperModeActivity holds across restarts.
        EduUrls.setDeveloperMode(mSettings.DEVELOPER_MODE_URL.getValue());
        mDBCartService = BookCartProviderService.getDBServiceInstance(this);
        mWeixinMsgApi.registerApp("YOUR_WEIXIN_APP_ID");

        final ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        // The image loader must be initialised once before any screen loads images through it.
        ImageLoader.getInstance().init(
                config);
        AppMaterial.initMaterials(this, Color.parseColor("#ffffff"));
        mHeader = new MyRequestHeader(this, mSettings);
        // From here on, requests sent through the framework client carry this header.
        getFinalHttp().setReqeustHeader(mHeader);

        //iXintui
        if(shouldInit())
        {
            // Registration uses mHeader's market and app version, so it must follow the header's
            // creation.
            PushSdkApi.register(
                    this,
                    PUSH_APP_KEY,
                    mHeader.getMarket(),
                    mHeader.getAppVer()
            );
        }
    }

    @Override
    public void registerMappings(Map<String, Map<String, String>> mappings)
    {
        mappings.put("qsg", IntentAction.MAPPING);
    }

    public void setTempRecommonData(RecommonHomeData tempRecommonData)
    {
        this.mTempRecommonData = tempRecommonData;
    }

    public void setmTempBasicData(AppBasicData mTempBasicData)
    {
        this.mTempBasicData = mTempBasicData;
    }
}
