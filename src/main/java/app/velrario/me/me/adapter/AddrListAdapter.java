/*
 * Binds ShoppingOrderAddress rows, each with a default-address check box and edit and delete
 * areas, and runs the actions they trigger. Checking a box calls setDefaultAddress, which shows
 * the activity's loading dialog and sends a GET carrying addr_id. SetDefaultCallback then marks
 * the item and notifies changeListener. Delete sends a similar request, and its DeleteAddrCallback
 * removes the item; edit opens the contact screen for a result. The callbacks and click listeners
 * reach back into this adapter's package-visible activity and changeListener fields and methods.
 */
package app.velrario.me.me.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.base.IntentAction;
import app.velrario.me.booklist.type.ShoppingOrderAddress;
import app.velrario.me.common.IChcekBoxChangeListener;
import app.velrario.me.common.utils.EduUrls;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.adapter.CommonAdapter.ViewHolderEntity;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.utils.DeviceConfiger;

import org.apache.http.message.BasicNameValuePair;

/**
 * 地址列表适配器
 * 
 */
public class AddrListAdapter extends CommonAdapter implements
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Read by SetDefaultCallback after a successful default change; when null, nothing is
	 * notified.
	 */
	IChcekBoxChangeListener changeListener;
	/**
	 * The same object passed to super, kept with its concrete type for the loading dialog, HTTP
	 * client and result launch; the callbacks read it too.
	 */
	BaseTitleActvity activity;
	/**
	 * Read only in bindView, so a change shows on rows bound afterwards.
	 */
	private boolean hideManage;

	public AddrListAdapter(BaseTitleActvity context, int layoutId) {
		super(context, layoutId);
		this.activity = context;
	}

	/**
	 * 设置默认地址
	 * 
	 * @param address
	 */
	private void setDefaultAddress(final ShoppingOrderAddress address) {
		activity.showLoadDialog();
		// The loading dialog opened above is closed by SetDefaultCallback on both success and
		// failure.
		String url = EduUrls.getUrlAppendPath(EduUrls.ME_USER_ADDR_SET_DEFAULT_URL,
				new BasicNameValuePair("addr_id", address.getAddrId()));
		activity.getFinalHttp().get(url, new SetDefaultCallback(this, address));
	}

	/**
	 * Passes the address as a Parcelable with request code 33; nothing in this adapter updates the
	 * row afterwards.
	 */
	final void editAddress(ShoppingOrderAddress item) {
		Bundle data = new Bundle();
		data.putString("key_title", "编辑联系方式");
		data.putBoolean("key_type_is_new", true);
		data.putBoolean("key_type_new_is_edit", true);
		data.putParcelable("key_addr_edit_data", item);
		activity.startActivityForResultByKey(
				IntentAction.ACTION_BOOKLIST_PAY_CONTACT, data,
				33);
	}

	/**
	 * The row is removed from the data only after DeleteAddrCallback sees a successful response,
	 * not when the request is sent.
	 */
	final void deleteAddress(final ShoppingOrderAddress address) {
		activity.showLoadDialog();
		String url = EduUrls.getUrlAppendPath(EduUrls.ME_USER_ADDR_DEL_URL,
				new BasicNameValuePair("addr_id", address.getAddrId()));
		activity.getFinalHttp().get(url, new DeleteAddrCallback(this, address));
	}

	public void setChangeListener(IChcekBoxChangeListener listener) {
		this.changeListener = listener;
	}

	/**
	 * Deprecation is suppressed for the setBackgroundDrawable calls below.
	 */
	@SuppressWarnings("deprecation")
	protected void bindView(final ViewHolderEntity entity,
			final ShoppingOrderAddress item, int position) {
		RelativeLayout layout = (RelativeLayout) entity.getView(R.id.address_manage_layout);
		if (hideManage) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
		}
		CheckBox checkBox = (CheckBox) entity.getView(R.id.choose_address_checkbox);
		checkBox.setCompoundDrawables(AppMaterial.getStateGrayDrawable(
				IcomoonIcon.ICON_2, IcomoonIcon.ICON_1, 20, 20), null, null,
				null);
		checkBox.setTag(item);
		// Only isDefault == 1 counts as default; any other value, such as 0, shows the "设为默认" text
		// and a clickable box.
		boolean isCheck = item.getIsDefault() == 1 ? true : false;
		if (isCheck) {
			checkBox.setText("默认地址");
			// The default row's box can't be clicked, so the user can't uncheck it.
			checkBox.setClickable(false);
		} else {
			checkBox.setText("设为默认");
			checkBox.setClickable(true);
		}
		// a recycled view still carries the listener; detach it so binding does not trigger a request
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(isCheck);
		checkBox.setOnCheckedChangeListener(this);
		TextView nameView = (TextView) entity.getView(R.id.address_item_receiver);
		TextView phoneView = (TextView) entity.getView(R.id.address_item_phone);
		TextView addrView = (TextView) entity.getView(R.id.address_item_address);
		nameView.setText(item.getAddrReceiver());
		phoneView.setText(item.getAddrMobile());
		addrView.setText(item.getDetailInput());
		LinearLayout editLayout = (LinearLayout) entity.getView(R.id.address_edit_layout);
		LinearLayout delLayout = (LinearLayout) entity.getView(R.id.address_delete_layout);
		editLayout.setBackgroundDrawable(AppMaterial
				.BUTTON_BG_SOLID_STROKE(Color.parseColor("#999999")));
		TextView editView = (TextView) entity.getView(R.id.address_edit_btn);
		editView.setCompoundDrawables(AppMaterial.getDrawable(
				IcomoonIcon.ICON_UNIE669, Color.parseColor("#999999"), 14, 14),
				null, null, null);
		editView.setCompoundDrawablePadding(DeviceConfiger.dp2px(5));
		editView.setText("编辑");
		// Each bind creates a listener holding this row's item, so a recycled view acts on the
		// address it currently shows.
		editLayout.setOnClickListener(new EditClickListener(this, item));

		delLayout.setBackgroundDrawable(AppMaterial
				.BUTTON_BG_SOLID_STROKE(Color.parseColor("#999999")));
		TextView delBtn = (TextView) entity.getView(R.id.address_delete_btn);
		delBtn.setCompoundDrawables(AppMaterial.getDrawable(
				IcomoonIcon.ICON_UNIE66A, Color.parseColor("#999999"), 14, 14),
				null, null, null);
		delBtn.setCompoundDrawablePadding(DeviceConfiger.dp2px(5));
		delBtn.setText("删除");
		delLayout.setOnClickListener(new DeleteClickListener(this, item));
	}

	/**
	 * Does not call notifyDataSetChanged, so rows already on screen keep their old visibility
	 * until rebound.
	 */
	public void setHideManage(boolean hideManage) {
		this.hideManage = hideManage;
	}

	/**
	 * Every item is cast, so the data list must hold only ShoppingOrderAddress objects; anything
	 * else throws ClassCastException.
	 */
	@Override
	protected void convert(ViewHolderEntity entity, Object item, int position) {
		bindView(entity, (ShoppingOrderAddress) item, position);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only a change to checked sends a request; unchecking does nothing, and the item comes
		// from the tag set in bindView.
		if (isChecked) {
			ShoppingOrderAddress item = (ShoppingOrderAddress) buttonView.getTag();
			setDefaultAddress(item);
		}
	}
}
