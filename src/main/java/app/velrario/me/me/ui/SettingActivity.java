/*
 * A settings screen with a notification toggle synced to the server, cache cleaning, an update
 * check and a link to the function introduction page. initViews loads the stored notification flag
 * and the current cache size. onClick routes each row by view id. The title bar gets a
 * blank-labelled button handled by DevModeClickListener. addDevModeButton adds a labelled
 * developer-mode button handled by DevChangeClickListener.
 */
package app.velrario.me.me.ui;

import android.os.Bundle;
import android.view.View;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.IntentAction;
import app.velrario.me.common.utils.DataCleanManager;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.view.RelativeHighUIItem;

import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.utils.CheckUpdateVersionUtils;
import com.rentalor.appformwork.utils.ToastUtils;
import com.rentalor.appformwork.view.NoToggleCheckBox;

public class SettingActivity extends BaseTitleActvity
    implements View.OnClickListener {
    NoToggleCheckBox notifyCheckBox;
    /**
     * The default is replaced in initViews by the stored IS_RECEIVE_NOTIFY value.
     */
    boolean notifyEnabled = true;
    private RelativeHighUIItem cacheItem;
    private RelativeHighUIItem updateItem;
    private RelativeHighUIItem introItem;
    /**
     * Holds the displayed size text. "0K" is treated as an empty cache.
     */
    private String cacheSize;
    EducateSettings settings;
    final void addDevModeButton(){
        addRightButtonText("开发者模式",new DevChangeClickListener(this));
    }

    int devClickCount = 0;

    private void initViews(){
        notifyEnabled = settings.IS_RECEIVE_NOTIFY.getValue();
        notifyCheckBox = (NoToggleCheckBox) findViewById(R.id.disturb_check);
        notifyCheckBox.setChecked(notifyEnabled);
        notifyCheckBox.setOnClickListener(this);
        cacheItem = (RelativeHighUIItem) findViewById(R.id.clean_chace_item);
        cacheItem.getRightArrow().setVisibility(View.GONE);
        // If the size lookup throws, the row text is left unset and cacheSize stays null, so a
        // click goes to the clearing branch.
        try{
            cacheSize = DataCleanManager.getTotalCacheSize(this);
            cacheItem.setRightText(cacheSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        cacheItem.setOnClickListener(this);
        updateItem = (RelativeHighUIItem)
                findViewById(R.id.update_version_item);
        updateItem.getRightArrow().setVisibility(View.GONE);
        updateItem.setOnClickListener(this);
        introItem = (RelativeHighUIItem)
                findViewById(R.id.funcion_intro_item);
        introItem.setOnClickListener(this);
    }

    private void updateNotifySetting(){
        showLoadDialog();
        // The server expects "1" for enabled and "0" for disabled.
        String isDistrub = notifyEnabled? "1" : "0";
        AjaxParams p = new AjaxParams();
        p.put("enable",isDistrub);
        getFinalHttp().post(EduUrls.ME_USER_SET_NOTITFY_URL,p, new NotifySwitchCallback(this));
    }

    private void checkUpdate(){
        showLoadDialog();
        CheckUpdateVersionUtils.checkUpdateVersion(this,
                getFinalHttp(),
                EduUrls.ME_UPDATE_VERSION_URL,
                new UpdateCallback(this),
                true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.disturb_check:
                // The flag is flipped before the request so updateNotifySetting sends the new
                // value. The check box itself is not updated here.
                notifyEnabled = !notifyEnabled;
                updateNotifySetting();
                break;
            case R.id.clean_chace_item:
                // This is an exact string comparison against the "0K" marker.
                if("0K".equals(cacheSize)){
                    ToastUtils.showMsg(this,"手机清洁如新，无需再次清理哦");
                }else{
                    DataCleanManager.clearAllCache(this);
                    ToastUtils.showMsg(this,"成功清理"+cacheSize+"缓存");
                    // Setting both the label and cacheSize to "0K" makes a second tap show the
                    // already-clean message.
                    cacheItem.setRightText("0K");
                    cacheSize = "0K";
                }
                break;
            case R.id.update_version_item:
                checkUpdate();
                break;
            case R.id.funcion_intro_item:
                Bundle bundle = new Bundle();
                bundle.putString("key_title","功能介绍");
                // The page address comes from the stored URL_FUNCTION_INTRODUCTION setting.
                bundle.putString("url",settings.URL_FUNCTION_INTRODUCTION.getValue());
                startActivityByKey(IntentAction.ACTION_WEBVIEW_PAGE, bundle);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        setupNavigationBar(R.id.eduNavTabLayout);
        setTitle("设置");
        addBackBtn(null);
        settings = EducateApplication.getSettings(this);
        // blank right button with a click handler
        addRightButtonText("    ",
                new DevModeClickListener(this));
        initViews();
    }
}
