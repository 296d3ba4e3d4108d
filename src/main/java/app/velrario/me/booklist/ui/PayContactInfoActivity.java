/*
 * Collects receiver name, mobile and address detail for either a cart address or a saved user
 * address. onCreate reads the title, the new-address and edit-mode flags and an optional address
 * to prefill, then initViews fills the fields. Every text change re-enables the confirm button
 * only while all three fields are non-empty. Submitting validates again and checks the mobile
 * format. It then posts buildParams to the user-address save URL for new addresses, or to the cart
 * set-address URL otherwise, with the response going to AddressSaveCallBack.
 */
package app.velrario.me.booklist.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.booklist.type.ShoppingOrderAddress;
import app.velrario.me.common.utils.EduUrls;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.utils.ToastUtils;
import com.rentalor.appformwork.utils.VerifyUtils;

/**
 * 购物车 -- 联系人设置 && 添加新地址
 * --1.支付中心-- 选择添加地址
 * --2.我的地址--添加收货地址/编辑收货地址
 * （如果从该界面传过来参数则为编辑状态）
 */
public class PayContactInfoActivity extends BaseTitleActvity implements TextWatcher, View.OnClickListener {
	
	private TextView confirmButton;
	EditText addrDetailEdit;// (地址)详细信息编辑
	EditText receiverEdit;// 收货人姓名
	EditText mobileEdit;// 手机号码
	
	/**
	 * Chooses both the target URL in submitAddress and the parameter set in buildParams.
	 */
	boolean isNewAddress;// 当前要添加/编辑的地址是否是新地址
	/**
	 * Only read when isNewAddress is true, where it adds addr_id to the parameters.
	 */
	private boolean isEditMode;//是否是编辑再来一条的模式
	/**
	 * May be null. buildParams then falls back to fixed literal ids for every location field.
	 */
	private ShoppingOrderAddress editAddress;//要编辑的地址类型(来自我的地址)
	
	private EducateSettings settings;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_pay_info_layout);
		this.setupNavigationBar(R.id.pager_top_navigation_header_bar);
		this.addBackBtn(null);
		this.settings = EducateApplication.getSettings(this);
		Bundle bundle = getIntent().getExtras();
		setTitle(bundle.getString("key_title"));
		isNewAddress = bundle.getBoolean("key_type_is_new");
		isEditMode = bundle.getBoolean("key_type_new_is_edit");
		editAddress = bundle.getParcelable("key_addr_edit_data");
		initViews();
	}
	
	private void initViews() {
		
		confirmButton = (TextView) findViewById(R.id.pay_commit_btn);
		confirmButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
		confirmButton.setOnClickListener(this);
		
		addrDetailEdit = (EditText) findViewById(R.id.pay_contact_addr_edit);
		receiverEdit = (EditText) findViewById(R.id.pay_contact_receiver_edit);
		mobileEdit = (EditText) findViewById(R.id.pay_contact_mobile_edit);
		
		// The bound phone prefills the mobile field, but a mobile in editAddress, set further
		// down, overwrites it.
		String mobile = settings.USER_BIND_PHONE.getValue();
		if(!TextUtils.isEmpty(mobile)){
			mobileEdit.setText(mobile);
		}
		
		// Listeners are attached before the prefills, so each setText below runs onTextChanged and
		// sets the button state for the prefilled text.
		addrDetailEdit.addTextChangedListener(this);
		receiverEdit.addTextChangedListener(this);
		mobileEdit.addTextChangedListener(this);
		
		if (editAddress != null && !TextUtils.isEmpty(editAddress.getAddrReceiver())) {
			this.receiverEdit.setText(editAddress.getAddrReceiver());
			Editable etext = receiverEdit.getText();
			// Moves the cursor to the end of the prefilled text.
			Selection.setSelection(etext, etext.length());
		}
		if (editAddress != null && !TextUtils.isEmpty(editAddress.getAddrMobile())) {
			this.mobileEdit.setText(editAddress.getAddrMobile());
			Editable etext = mobileEdit.getText();
			Selection.setSelection(etext, etext.length());
		}
		if (editAddress != null && !TextUtils.isEmpty(editAddress.getDetailInput())) {
			this.addrDetailEdit.setText(editAddress.getDetailInput());
			Editable etext = addrDetailEdit.getText();
			Selection.setSelection(etext, etext.length());
		}
		
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pay_commit_btn:
			submitAddress();
			break;
		}
	}
	
	/** 提交地址 **/
	private void submitAddress() {
		String receiverStr = receiverEdit.getText().toString();
		String mobileStr = mobileEdit.getText().toString();
		String addressDetail = addrDetailEdit.getText().toString();
		// The empty check is repeated here before the mobile format is verified, and both failures
		// stop with a toast.
		if (TextUtils.isEmpty(receiverStr) || TextUtils.isEmpty(mobileStr) || TextUtils.isEmpty(addressDetail)) {
			ToastUtils.showMsg(this, "请完善信息");
		} else {
			
			if (!VerifyUtils.isMobileNO(mobileStr)) {
				ToastUtils.showMsg(this, "手机号码不正确");
				return;
			}
			showLoadDialog();
			String url = null;
			if (isNewAddress) {
				url = EduUrls.ME_USER_ADDR_SAVE_URL;
			} else {
				url = EduUrls.BOOK_CART_SET_ADDR_URL;
			}
			getFinalHttp().post(url, buildParams(), new AddressSaveCallBack(this));
		}
	}
	
	/** 构建地址参数 **/
	private AjaxParams buildParams() {
		String receiverStr = receiverEdit.getText().toString();
		String mobileStr = mobileEdit.getText().toString();
		String addressDetail = addrDetailEdit.getText().toString();
		AjaxParams param = new AjaxParams();
		if (isNewAddress) {
			param.put("is_default", "0");
			
			if (isEditMode) {
				// In edit mode, addr_id comes from editAddress, or is 0 when there is none.
				param.put("addr_id", editAddress == null ? "0" : editAddress.getAddrId());
			}
			param.put("addr_mobile", mobileStr);
			// Each location field falls back to a fixed literal when editAddress is null.
			param.put("addr_postcode", editAddress == null ? "518006" : editAddress.getAddrPostcode());
			param.put("addr_receiver", receiverStr);
			param.put("area_id", editAddress == null ? "5" : editAddress.getAreaId());
			param.put("city_id", editAddress == null ? "3" : editAddress.getCityId());
			param.put("country_id", editAddress == null ? "1" : editAddress.getCountryId());
			param.put("detail_input", addressDetail);
			param.put("province_id", editAddress == null ? "2" : editAddress.getProvinceId());
			param.put("street_id", editAddress == null ? "0" : editAddress.getStreetId());
			param.put("village_id", editAddress == null ? "0" : editAddress.getVillageId());
		} else {
			// The cart path always sends addr_id 0 and the fixed location ids, ignoring
			// editAddress. Only mobile, receiver and detail come from the form.
			param.put("addr_id", "0");
			param.put("addr_mobile", mobileStr);
			param.put("addr_postcode", "518006");
			param.put("addr_receiver", receiverStr);
			param.put("area_id", "5");
			param.put("city_id", "3");
			param.put("country_id", "1");
			param.put("detail_input", addressDetail);
			param.put("province_id", "2");
			param.put("street_id", "0");
			param.put("village_id", "0");
		}
		return param;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String addressDetail = addrDetailEdit.getText().toString();
		String receiverStr = receiverEdit.getText().toString();
		String mobileStr = mobileEdit.getText().toString();
		
		if (TextUtils.isEmpty(addressDetail) || TextUtils.isEmpty(receiverStr) || TextUtils.isEmpty(mobileStr)) {
			confirmButton.setEnabled(false);
		} else {
			confirmButton.setEnabled(true);
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {}
	
}
