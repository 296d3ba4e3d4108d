/*
 * Starts one config sync: the constructor posts itself to a Handler, and run() reads the stored
 * config version and issues a GET for mConfigUrl + "/version/" + version, handing itself to
 * ConfigUBack, which reads mDataManager and mSettings when the reply arrives.
 */
package com.rentalor.appformwork.provider;

import android.os.Handler;

import com.rentalor.appformwork.core.AppSettings;
import com.rentalor.appformwork.core.FinalHttp;

public class ConfigUpdate implements Runnable{
    RecruitDataManager mDataManager;
    AppSettings mSettings;
    private FinalHttp mFinalHttp;
    private String mConfigUrl;
    public ConfigUpdate(RecruitDataManager dataManager,FinalHttp finalHttp,AppSettings settings,String configUrl) {
        mFinalHttp = finalHttp;
        mDataManager = dataManager;
        mSettings = settings;
        mConfigUrl = configUrl;
        // Handler() binds to the calling thread's Looper, so the constructor must run on a thread
        // that has one; run() executes later, after the constructor returns.
        Handler handler = new Handler();
        handler.post(this);
    }

    private String getConfigUrl(String url , String version){
        // A stored version of 12 gives mConfigUrl + "/version/12".
        return mConfigUrl+"/version/"+ version;
    }
    @Override
    public void run() {
        long version = mSettings.CONFIG_DB_VER.getValue();
        mFinalHttp.get(getConfigUrl(mConfigUrl,String.valueOf(version)), new ConfigUBack(this));
    }
}
