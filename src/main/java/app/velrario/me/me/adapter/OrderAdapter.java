/*
 * Binds UserBookCartList orders into rows with up to four cover thumbnails, a book count, an
 * amount and two buttons whose text, tag and visibility follow the order's flags. The buttons
 * carry string tags that CancelClickListener and OrderActionClickListener compare against this
 * adapter's tag fields at click time, so the tag values and the listener checks must stay in step.
 * Cancelling runs through cancelOrder and CancelCallBack; cartHandler, callback and
 * refreshListener are only set through their setters after construction and are null until then.
 */
package app.velrario.me.me.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.booklist.type.ShoppinOrderItems;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.find.CartActionListener;
import app.velrario.me.me.OnRefreshListener;
import app.velrario.me.me.type.UserBookCartList;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.utils.DeviceConfiger;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderAdapter extends CommonAdapter {
	
	
	BaseTitleActvity activity;
	
	/**
	 * Tag values written on the buttons in bindView and compared with equals by the click
	 * listeners; a button with no matching tag does nothing.
	 */
	String payTag = "pay";
	String cancelTag = "cancel";
	String returnTag = "return";
	String continueBorrowTag = "continueBorrow";
	String confirmReceiveTag = "confirmReceive";
	
	CartActionListener cartHandler;
	/**
	 * Null-checked by CancelCallBack before it is called.
	 */
	OnCancelSucceededListener callback;
	
	OnRefreshListener refreshListener;

	private BitmapLoader imageLoader;

	public OrderAdapter(BaseTitleActvity activity, int layoutResId, BitmapLoader imageLoader) {
		super(activity, layoutResId);
		
		this.activity = activity;
		this.imageLoader = imageLoader;
	}
	
	/**
	 * Needs a non-empty list: the trailing comma is removed with deleteCharAt, which on an empty
	 * buffer gets index -1 and throws. Items with ids 7 and 9 yield "7,9," and then "7,9".
	 */
	String joinVolumeIds(List<ShoppinOrderItems> items) {
		StringBuffer bufBookIds = new StringBuffer();
		for(ShoppinOrderItems subItem : items) {
			bufBookIds.append(subItem.getVolumeId()+",");
		}
		bufBookIds.deleteCharAt(bufBookIds.length()-1);
		
		return bufBookIds.toString();
	}
	
	final void cancelOrder(String orderCode,int position)
	{
		// The loading dialog shown here is dismissed by CancelCallBack on success and on failure.
		activity.showLoadDialog();
		// The order code travels as the order_code pair added to the cancel URL.
		String cancelUrl = EduUrls.getUrlAppendPath(
				EduUrls.BOOKLIST_CANCEL_PAY_URL, 
				new BasicNameValuePair("order_code",orderCode));
		activity.getFinalHttp().get(cancelUrl, new CancelCallBack(this));
	}
	
	public void setCartHandler(CartActionListener handler) {
		this.cartHandler = handler;
	}
	
	public void setCallback(OnCancelSucceededListener callback) {
		this.callback = callback;
	}
	
	public void setRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	protected void bindView(ViewHolderEntity mainHolder,
			final UserBookCartList item, int position) {

		TextView tvOrderStatus = mainHolder
				.getView(R.id.item_order_status_tv);
		tvOrderStatus.setText(item.getOrderStatusName());
		TextView tvBuyTime = mainHolder
				.getView(R.id.item_order_buytime_tv);
		tvBuyTime.setText(item.getOrderTime());

		TextView btnCancel = mainHolder
				.getView(R.id.item_order_unpay_cancel_btn);

		btnCancel.setBackgroundDrawable(AppMaterial
				.COMMON_BUTTON_BG_SOLID_STROKE(Color
						.parseColor("#666666")));
		
		btnCancel.setOnClickListener(new CancelClickListener(this, 
				item, mainHolder));
		
		TextView btnPay = mainHolder
				.getView(R.id.item_order_unpay_pay_btn);
		
		btnPay.setBackgroundDrawable(AppMaterial
				.BUTTON_BG_SOLID_CORNER(Color
						.parseColor("#fc4c24")));
		
		btnPay.setOnClickListener(new OrderActionClickListener(this,
				item, mainHolder));

		// Both buttons start hidden so that only the status blocks below reveal them; a reused row
		// would otherwise keep the buttons of the order it showed before.
		btnPay.setVisibility(View.GONE);
		btnCancel.setVisibility(View.GONE);

		//书籍封面
		ImageView rcProfitImg =
				mainHolder.getView(R.id.item_book_image1);
		ImageView rcProfitImg1 =
				mainHolder.getView(R.id.item_book_image2);
		ImageView rcProfitImg2 =
				mainHolder.getView(R.id.item_book_image3);
		ImageView rcProfitImg3 =
				mainHolder.getView(R.id.item_book_image4);
		
		
		TextView tvBookName = mainHolder.getView(R.id.item_order_book_detail_tv);

		TextView tvTotalBook = mainHolder
				.getView(R.id.item_order_book_num_tv);
		
		TextView tvMoneyTitle = mainHolder
				.getView(R.id.item_order_buymoney_title_tv);
		
		TextView tvBuyMoney = mainHolder
				.getView(R.id.item_order_buymoney_tv);

		List<ShoppinOrderItems> items = item.getItems();
		// Name and all four covers are cleared first, so an order with fewer than four items does
		// not show covers left from a previous row.
		tvBookName.setText("");
		rcProfitImg.setImageDrawable(null);
		rcProfitImg1.setImageDrawable(null);
		rcProfitImg2.setImageDrawable(null);
		rcProfitImg3.setImageDrawable(null);
		if (null != items && !items.isEmpty()) {
			String subName = items.get(0).getVolumeName();
			tvBookName.setText(subName);
			ShoppinOrderItems subItem;
			// Each of the first four items fills one cover slot; with six items, items 5 and 6
			// fall to default and are not shown.
			for (int i = 0; i < items.size(); i++) {
				subItem = items.get(i);
				switch (i) {
				case 0:
					imageLoader.display(rcProfitImg, subItem.getCoverPicUrl(),R.drawable.from_friend_default);
					break;
				case 1:
					imageLoader.display(rcProfitImg1, subItem.getCoverPicUrl(),R.drawable.from_friend_default);
					break;
				case 2:
					imageLoader.display(rcProfitImg2, subItem.getCoverPicUrl(),R.drawable.from_friend_default);
					break;
				case 3:
					imageLoader.display(rcProfitImg3, subItem.getCoverPicUrl(),R.drawable.from_friend_default);
					break;
				default:
					break;
				}
			}
		}

		// The count comes from getBookNum, not from the number of items in the list.
		tvTotalBook.setText("共" + item.getBookNum() + "册");
		
		// Only the value 1 marks the order invalid; it then shows the amount due and offers
		// borrowing again under continueBorrowTag.
		if(item.getIsInvalid() == 1) {
			btnCancel.setVisibility(View.GONE);
			tvOrderStatus.setTextColor(Color.parseColor("#b3b3b3"));
			tvMoneyTitle.setText("应付:");
			tvBuyMoney.setText("￥"+item.getNeedPayMoney());
			tvMoneyTitle.setTextSize(DeviceConfiger.dp2sp(13f));
			tvBuyMoney.setTextSize(DeviceConfiger.dp2sp(13f));
			tvBuyMoney.setTextColor(Color.parseColor("#666666"));
			
			btnPay.setText("再借");
			btnPay.setTag(continueBorrowTag);
			btnPay.setVisibility(View.VISIBLE);
			btnPay.setBackgroundDrawable(AppMaterial
					.BUTTON_BG_SOLID_CORNER(Color
							.parseColor("#fc4c24")));
		}
		
		// The status blocks below are separate ifs, not else-ifs, so when several match the last
		// one wins; canReturn and canReceive both 1 end with the confirm-receive button.
		int ispay = item.getCanPay();
		int iscancel = item.getCanCancel();
		int isreturn = item.getCanReturn();
		int isreceive = item.getCanReceive();
		
		// A returnable order shows the paid total and a return button, and hides cancel.
		if(isreturn == 1) {
			tvOrderStatus.setTextColor(Color.parseColor("#32c980"));
			tvMoneyTitle.setText("已付:");
			tvBuyMoney.setText("￥"+item.getPaidMoneyTotal());
			tvMoneyTitle.setTextSize(DeviceConfiger.dp2sp(13f));
			tvBuyMoney.setTextSize(DeviceConfiger.dp2sp(13f));
			tvBuyMoney.setTextColor(Color.parseColor("#666666"));
			
			btnCancel.setVisibility(View.GONE);
			
			btnPay.setText("还书");
			btnPay.setTag(returnTag);
			btnPay.setVisibility(View.VISIBLE);
			btnPay.setBackgroundDrawable(AppMaterial
					.BUTTON_BG_SOLID_CORNER());
		}
		
		// Only when both flags are 1 do both buttons show, with the amount due at 15sp instead of
		// 13sp.
		if(ispay == 1 && iscancel == 1) {
			tvOrderStatus.setTextColor(Color.parseColor("#fc4c24"));
			tvMoneyTitle.setText("应付:");
			tvBuyMoney.setText("￥"+item.getNeedPayMoney());
			tvMoneyTitle.setTextSize(DeviceConfiger.dp2sp(13f));
			tvBuyMoney.setTextSize(DeviceConfiger.dp2sp(15f));
			tvBuyMoney.setTextColor(Color.parseColor("#fc4c24"));
			
			btnCancel.setVisibility(View.VISIBLE);
			btnCancel.setText("取消");
			btnCancel.setTag(cancelTag);
			btnCancel.setBackgroundDrawable(AppMaterial
					.BUTTON_BG_SOLID_STROKE(Color
							.parseColor("#666666")));
			
			btnPay.setText("去支付");
			btnPay.setTag(payTag);
			btnPay.setVisibility(View.VISIBLE);
			btnPay.setBackgroundDrawable(AppMaterial
					.BUTTON_BG_SOLID_CORNER(Color
							.parseColor("#fc4c24")));
		}
		
		if(isreceive == 1) {
			tvOrderStatus.setTextColor(Color.parseColor("#666666"));
			tvMoneyTitle.setText("已付:");
			tvBuyMoney.setText("￥"+item.getPaidMoneyTotal());
			tvMoneyTitle.setTextSize(DeviceConfiger.dp2sp(13f));
			tvBuyMoney.setTextSize(DeviceConfiger.dp2sp(13f));
			tvBuyMoney.setTextColor(Color.parseColor("#666666"));
			
			btnCancel.setVisibility(View.GONE);
			
			btnPay.setVisibility(View.VISIBLE);
			btnPay.setText("确认收书");
			btnPay.setTag(confirmReceiveTag);
			btnPay.setBackgroundDrawable(AppMaterial
					.BUTTON_BG_SOLID_CORNER());
		}
		String statusName = item.getOrderStatusName();
		// The status name must match this exact text; it then overrides the blocks above it with
		// the paid total and a continue-borrow button.
		if("已完成".equals(statusName)) {
			btnCancel.setVisibility(View.GONE);
			tvOrderStatus.setTextColor(Color.parseColor("#333333"));
			tvMoneyTitle.setText("已付:");
			tvBuyMoney.setText("￥"+item.getPaidMoneyTotal());
			tvMoneyTitle.setTextSize(DeviceConfiger.dp2sp(13f));
			tvBuyMoney.setTextSize(DeviceConfiger.dp2sp(13f));
			tvBuyMoney.setTextColor(Color.parseColor("#666666"));
			
			btnPay.setText("再借");
			btnPay.setTag(continueBorrowTag);
			btnPay.setVisibility(View.VISIBLE);
			btnPay.setBackgroundDrawable(AppMaterial
					.BUTTON_BG_SOLID_CORNER(Color
							.parseColor("#fc4c24")));

		}
		
		// Cancellable but not payable: only the cancel button shows, with the paid total; this
		// runs last, so it hides any pay button set above.
		if(iscancel == 1 && ispay != 1) {
			tvOrderStatus.setTextColor(Color.parseColor("#666666"));
			tvMoneyTitle.setText("已付:");
			tvBuyMoney.setText("￥"+item.getPaidMoneyTotal());
			tvMoneyTitle.setTextSize(DeviceConfiger.dp2sp(13f));
			tvBuyMoney.setTextSize(DeviceConfiger.dp2sp(13f));
			tvBuyMoney.setTextColor(Color.parseColor("#666666"));
			
			btnPay.setVisibility(View.GONE);
			
			btnCancel.setVisibility(View.VISIBLE);
			btnCancel.setText("取消");
			btnCancel.setTag(cancelTag);
			btnCancel.setBackgroundDrawable(AppMaterial
					.BUTTON_BG_SOLID_STROKE(Color
							.parseColor("#666666")));
		}
	}

	@Override
	protected void convert(ViewHolderEntity mainHolder, Object item, int position) {
		
		// Every data item must be a UserBookCartList, or the cast throws ClassCastException.
		UserBookCartList data = (UserBookCartList) item;
		bindView(mainHolder, data,position);
	}

}
