/*
 * Handles the reply to the GET that ConfigUpdate sends: parses the body into a ConfigData, applies
 * it through ConfigUpdate's data manager, and saves the reply's version as CONFIG_DB_VER, which
 * ConfigUpdate puts in the next request URL.
 */
package com.rentalor.appformwork.provider;

import android.text.TextUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.parsers.ConfigDataParser;
import com.rentalor.appformwork.type.ConfigData;
import com.rentalor.appformwork.utils.JSONUtils;

public class ConfigUBack extends AjaxCallBack<String> {

    final ConfigUpdate configUpdate;
    public ConfigUBack(ConfigUpdate u) {
        super();
        configUpdate = u;
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        // 更新数据库操作
        ConfigData d = JSONUtils.parser(t,new ConfigDataParser());
        // TextUtils.isEmpty is true for null or "", so a reply without a version applies nothing
        // and keeps the stored version.
        if (!TextUtils.isEmpty(d.getVersion())) {
            try{
                d.exeData(configUpdate.mDataManager);
                // Reached only if exeData did not throw; a non-numeric version throws here and is
                // caught, leaving the stored version as it was.
                configUpdate.mSettings.CONFIG_DB_VER.setValue(Long.parseLong(d.getVersion()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
