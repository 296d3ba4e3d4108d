/*
 * Shows the outcome after an order is placed. onCreate reads the paid amount and the order parcel
 * under key_pay_money and key_order_data, the keys PayBookActivity fills. bindResultViews then
 * renders the success icon, the amount, the book count, the first book's name, up to four covers
 * and three fixed ability tags.
 */
package app.velrario.me.booklist.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.booklist.type.ShoppinOrderItems;
import app.velrario.me.booklist.type.ShoppingOrder;
import app.velrario.me.common.view.BigMarginFlowLayout;

import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;

import java.util.List;

/**
 * 支付成功
 */
public class PayResultActivity extends BaseTitleActvity {
	
	private ShoppingOrder order;// 订单数据	
	private BitmapLoader bitmapLoader;
	private float payMoney;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_pay_result_layout);
		this.setupNavigationBar(R.id.pager_top_navigation_header_bar);
		this.setTitle("支付结果");
		this.addBackBtn(null);
		this.bitmapLoader = EducateApplication.getBitmapLoader(this);
		Bundle bundle = getIntent().getExtras();
		// A missing amount reads as 0.0 and a missing order as null.
		payMoney = bundle.getFloat("key_pay_money");
		order = bundle.getParcelable("key_order_data");
		Log.e("dev", "mPayMoney=" + payMoney);
		Log.e("dev", "mShoppingOrder=" + order);
		bindResultViews();
	}
	
	private void bindResultViews() {
		TextView iconImageSucView = (TextView) findViewById(R.id.pay_result_icon);
		iconImageSucView.setText("{" + IcomoonIcon.ICON_1 + "}");
		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, iconImageSucView);
		
		TextView moneyView = (TextView) findViewById(R.id.pay_sus_money);
		// The float is turned into text by concatenation, so an amount of 5 shows as "5.0".
		moneyView.setText(getString(R.string.pay_sus_money, "" + payMoney));
		
		ImageView bookImage1 = (ImageView) findViewById(R.id.pay_sus_book_thumb_1);
		ImageView bookImage2 = (ImageView) findViewById(R.id.pay_sus_book_thumb_2);
		ImageView bookImage3 = (ImageView) findViewById(R.id.pay_sus_book_thumb_3);
		ImageView bookImage4 = (ImageView) findViewById(R.id.pay_sus_book_thumb_4);
		TextView bookNameView = (TextView) findViewById(R.id.pay_sus_name);
		TextView bookNumView = (TextView) findViewById(R.id.pay_sus_count);
		
		// With no order, the count, name and cover views keep their layout content.
		if (order != null) {
			bookNumView.setText(getString(R.string.pay_book_count, "" + order.getBookNum()));
			List<ShoppinOrderItems> items = order.getItems();
			if (items != null && !items.isEmpty()) {
				bookNameView.setText(items.get(0).getVolumeName());
				// 最多显示前4本书的封面, R.mipmap.skin_book_default 为默认封面图
				for (int i = 0; i < items.size(); i++) {
					switch (i) {
					case 0:
						bitmapLoader.display(bookImage1, items.get(i).getCoverPicUrl(), R.mipmap.skin_book_default);
						break;
					case 1:
						bitmapLoader.display(bookImage2, items.get(i).getCoverPicUrl(), R.mipmap.skin_book_default);
						break;
					case 2:
						bitmapLoader.display(bookImage3, items.get(i).getCoverPicUrl(), R.mipmap.skin_book_default);
						break;
					case 3:
						bitmapLoader.display(bookImage4, items.get(i).getCoverPicUrl(), R.mipmap.skin_book_default);
						break;
					}
				}
			}
		}
		
		// These three tags are added on every bind, whatever the order holds.
		BigMarginFlowLayout mFlowLayout = (BigMarginFlowLayout) findViewById(R.id.pay_sus_ability);
		mFlowLayout.addData("认知能力", "#32c980");
		mFlowLayout.addData("逻辑判断能力", "#32c980");
		mFlowLayout.addData("记忆力", "#32c980");
		
	}
	
}
