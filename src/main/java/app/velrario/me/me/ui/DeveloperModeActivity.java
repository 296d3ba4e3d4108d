/*
 * Switches the app between the TEST, SIT and PRODUCE API environments and shows the API URL of the
 * selected one. onCreate reads the saved mode and checks the matching radio button, and only after
 * that does it attach the listener. Each later change saves the mode, applies it to EduUrls, logs
 * the user out, clears the cart history and updates the displayed URL.
 */
package app.velrario.me.me.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.utils.EduUrls.DeveloperMode;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.utils.ToastUtils;

public class DeveloperModeActivity extends BaseTitleActvity implements RadioGroup.OnCheckedChangeListener {
    private EducateSettings settings;
  
    private RadioGroup modeGroup;
    private RadioButton testButton;
    private RadioButton sitButton;
    private RadioButton produceButton;
    private TextView apiText;
    
    private DeveloperMode developerMode;
    private void showModeApi(DeveloperMode mode){
        String url=mode.getApi();
        // The URL is shown between two dashed lines.
        apiText.setText("---------------------------------------------------------\n"+url+"\n---------------------------------------------------------");
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id that matches none of the cases leaves developerMode at its previous value, and
        // that value is saved and applied again.
        switch(checkedId){
        case R.id.dev_test_radio:
            developerMode=DeveloperMode.TEST;
            break;
        case R.id.dev_sit_radio:
            developerMode=DeveloperMode.SIT;
            break;
        case R.id.dev_produce_radio:
            developerMode=DeveloperMode.PRODUCE;
            break;
        }
        // The mode is saved to settings and also applied to EduUrls, so the change takes effect
        // now and persists.
        settings.DEVELOPER_MODE_URL.setValue(developerMode);
        EduUrls.setDeveloperMode(developerMode);
        // The user is logged out after every switch, and the cart history is cleared below.
        settings.loginoutUser();
        
        showModeApi(developerMode);
        EducateApplication.getCartDBService(this).clearHistorys();
        ToastUtils.showMsg(this, "切换成功");
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings=EducateApplication.getSettings(this);
        setContentView(R.layout.activity_act_developer_mode);
        setupNavigationBar(R.id.various_titlebar_btnId);
        addBackBtn(null);
        setTitle("开发者模式");
        
        modeGroup=(RadioGroup) findViewById(R.id.dev_mode_radio);
        modeGroup.setBackgroundDrawable(AppMaterial.TAB_BAR_BG());
        testButton=(RadioButton) findViewById(R.id.dev_test_radio);
        testButton.setBackgroundDrawable(AppMaterial.TAB_BAR_CORNER_BG_LEFT(Color.parseColor("#C0D4DF")));
        sitButton=(RadioButton) findViewById(R.id.dev_sit_radio);
        sitButton.setBackgroundDrawable(AppMaterial.TAB_BAR_CORNER_BG_CENTER(Color.parseColor("#C0D4DF")));
        produceButton=(RadioButton) findViewById(R.id.dev_produce_radio);
        produceButton.setBackgroundDrawable(AppMaterial.TAB_BAR_CORNER_BG_RIGHT(Color.parseColor("#C0D4DF")));
        
        apiText=(TextView) findViewById(R.id.dev_api_displayId);
        developerMode=settings.DEVELOPER_MODE_URL.getValue();
        // The radio button is checked here, before the listener is attached. This keeps the first
        // display from running the switch, logout and history clearing.
        switch(developerMode){
        case TEST:
            testButton.setChecked(true);
            break;
        case SIT:
            sitButton.setChecked(true);
            break;
        case PRODUCE:
            produceButton.setChecked(true);
            break;
        }
        
        showModeApi(developerMode);
        
        // The listener is attached last, so only changes made by the user run onCheckedChanged.
        modeGroup.setOnCheckedChangeListener(this);
        
    }

}
