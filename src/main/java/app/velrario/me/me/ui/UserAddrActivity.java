/*
 * Lists the user's shipping addresses, offers an add button, and lets a row be selected as the
 * cart's address. The key_is_from_use intent extra is read before initViews, because the adapter
 * hides its management controls according to it. The list is reloaded on creation, on any checkbox
 * change reported by the adapter, and when a result with request code 33 arrives. Selecting an
 * address sends its id to the server, and SelectAddressCallback receives the chosen address.
 */
package app.velrario.me.me.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.booklist.type.ShoppingOrderAddress;
import app.velrario.me.common.IChcekBoxChangeListener;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.me.adapter.AddrListAdapter;
import app.velrario.me.me.type.UserAddrBean;
import app.velrario.me.me.type.UserAddrData;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class UserAddrActivity extends BaseTitleActvity implements IChcekBoxChangeListener {
    AddrListAdapter adapter;

    boolean isFromUse = false;

    /**
     * One handler instance is reused for every reload of the list.
     */
    private GsonCallBackHandler<UserAddrBean> addrListHandler =
            new UserAddrCallback(this);

    private void loadAddrList(){
        showLoadDialog();
        getFinalHttp().get(EduUrls.ME_USER_ADDR_LIST_URL, addrListHandler);
    }

    void selectAddress(ShoppingOrderAddress address){
        showLoadDialog();
        // The address id goes in the address_id query parameter. The full address object is handed
        // to the callback.
        String url = EduUrls.getUrlAppendPath(EduUrls.CART_SET_SEL_ADDR_URL,
                new BasicNameValuePair("address_id",address.getAddrId()));
        getFinalHttp().get(url,new SelectAddressCallback(this,address));
    }

    void showAddrList(UserAddrData data){
        List<ShoppingOrderAddress> addrList = data.getItems();
        // A null or empty list returns early, leaving the rows the adapter already shows.
        if(addrList == null || addrList.isEmpty()){
            return;
        }
        adapter.setData(addrList);
    }

    private void initViews(){
        RelativeLayout addBtn = (RelativeLayout) findViewById(R.id.addr_add_btn);
        addBtn.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
        addBtn.setOnClickListener(new AddContactClickListener(this));
        ListView listView = (ListView) findViewById(R.id.user_addr_list);
        adapter = new AddrListAdapter(this, R.layout.user_edu_addr_item);
        adapter.setChangeListener(this);
        // It must run after isFromUse is read in onCreate, or the default false is used.
        adapter.setHideManage(isFromUse);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AddressItemClickListener(this));

        TextView icon = (TextView)findViewById(R.id.addr_add_icon);
        // The icon name is wrapped in braces as markup, and addIcons then renders it with the icon
        // typeface.
        icon.setText("{"+ IcomoonIcon.ICON_UNIE66C+"}");
        IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, icon);
    }

    @Override
    public void onBoxChanged() {
        // Any checkbox change in the adapter triggers a full reload from the server.
        loadAddrList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_address_layout);
        setupNavigationBar(R.id.eduNavTabLayout);
        setTitle("收书地址");
        addBackBtn(null);
        // The extras are assumed present; a missing key yields false.
        isFromUse = getIntent().getExtras().getBoolean("key_is_from_use");
        initViews();
        loadAddrList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFromUse = false;
    }

    @Override
    public void onResultReceive(int requestCode, int resultCode, Bundle resultData) {
        super.onResultReceive(requestCode, resultCode, resultData);
        // Only request code 33 triggers a reload; other results are passed to the base class only.
        if(33 == requestCode){
            loadAddrList();
        }
    }
}
