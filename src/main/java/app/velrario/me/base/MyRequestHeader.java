/*
 * Supplies the values a framework request header asks for. User code, login token and push token
 * come from EducateSettings at each call, while the market string is read once from manifest
 * meta-data at construction.
 */
package app.velrario.me.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.rentalor.appformwork.http.BaseReqeustHeader;

public class MyRequestHeader extends BaseReqeustHeader {

    private String _market;
    private EducateSettings settings;
    public MyRequestHeader(Context _context,EducateSettings settings) {
        super(_context);
        this.settings  = settings;
        // Read once here and cached, so later getMarket() calls need no package lookup.
        _market = getMarket(_context);
    }

    /**
     * Any failure, including a null metaData bundle when the manifest declares no meta-data, is
     * caught and yields "". A bundle that lacks the APP_CATEGORY key yields null from getString
     * instead.
     */
    private String getMarket(Context context){
        try {
            ApplicationInfo appInfo = null;
          appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                           PackageManager.GET_META_DATA);
           return appInfo.metaData.getString("APP_CATEGORY");
        }catch (PackageManager.NameNotFoundException e){
           e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getCmpId() {
        return super.getCmpId();
    }

    @Override
    public String getUid() {
        return settings.LOGIN_USER_CODE.getValue();
    }

    @Override
    public String getLang() {
        return "";
    }

    @Override
    public String getSex() {
        return "";
    }

    @Override
    public String getMarket() {
        return  _market;
    }

    @Override
    public String getUserToken() {
        return settings.LOGIN_USER_TOKEN.getValue();
    }

    @Override
    public String getPushToken() {
        return settings.EDU_PUSH_TOKEN.getValue();
    }
}
