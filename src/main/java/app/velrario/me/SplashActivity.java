/*
 * Serves as the launch screen: it forwards an incoming deep-link URI to the event dispatcher, then
 * fires the user-info and app-basic-data requests through handlers that receive this activity.
 * toNextPage opens the guidance flow on the first launch and the home screen after that.
 */
package app.velrario.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.base.type.AppBasicData;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.me.type.UserInfoBean;
import app.velrario.me.recommend.type.RecommonHomeData;

import com.rentalor.appformwork.base.BaseApplication;
import com.rentalor.appformwork.core.EventDispatcher;
import com.rentalor.appformwork.core.FinalHttp;

public class SplashActivity extends Activity {
	private FinalHttp httpFinal;
	AppBasicData mBasicData;
	RecommonHomeData mRecommonData;
	EducateSettings	settings;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(View.inflate(SplashActivity.this,
				R.layout.activity_splash, null));
		Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        
        if (null != uri) {
            String host = uri.getHost();
            String dataString = intent.getDataString();
            // Only links containing the marker are rewritten to the mod form and dispatched as an
            // event with no payload; any other URI is ignored.
            if(dataString.contains("qunshuguan")){
            	dataString = dataString.replace("qunshuguan", "mod");
            	Log.e("SplashActivity", "dataString:"+dataString);
            	EventDispatcher.getInstace().dispatchEvent(dataString, null);
            }
           
        }
		
		// httpFinal must be set before the requests below, since each one uses it.
		httpFinal = ((BaseApplication) getApplication()).getFinalHttp();
		settings = EducateApplication.getSettings(this);
		getUserInfo();
		getAppBasicInfo();
		
	}
	
	private GsonCallBackHandler<UserInfoBean> mGetUserInfoCallback = new UserInfoHandler(this);
	private void getUserInfo(){
		httpFinal.get(EduUrls.ME_HOME_INDEX_URL, mGetUserInfoCallback);
	}

	private void getAppBasicInfo(){
		httpFinal.get(EduUrls.APP_BASIC_URL, new BasicDataHandler(this));
	}

	final void getRecommonIndexData(){
		httpFinal.get(EduUrls.RECOMMON_INDEX_HOME_URL, new RecommendHomeHandler(this));
	}
	
	final void toNextPage(){
		// The flag is cleared only after the guidance activity starts, so later launches go
		// straight to the home screen.
		if(settings.IS_FIRST_OPEN_APP.getValue()){
			startActivity(new Intent(this,GuidanceActivity.class));
			settings.IS_FIRST_OPEN_APP.setValue(false);
		}else{
			startActivity(new Intent(this,EducateHomeActivity.class));
		}
		// Finishing the splash keeps Back on the next screen from returning here.
		finish();
	}
	
}
