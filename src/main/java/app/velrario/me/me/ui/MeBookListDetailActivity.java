/*
 * Shows one book-list order: its delivery address, its books, deposit and fee amounts, what
 * points, balance and credit paid or will pay, and buttons for the next step. onCreate reads the
 * order parcel and a return-book flag from the Intent. initViews then finds every view and styles
 * it for that mode. It either asks the server for pay info, when the order can be paid, or fills
 * the views at once through bindOrderData, which ends in updateActionButtons. With the flag set,
 * one bottom button submits the return and a checkbox switches between two amount layouts;
 * otherwise the left and right buttons carry string tags that onClick dispatches on.
 */
package app.velrario.me.me.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.IntentAction;
import app.velrario.me.booklist.type.ShoppinOrderItems;
import app.velrario.me.booklist.type.ShoppingOrderAddress;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.event.FinishActivityEvent;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.utils.SnsUtils;
import app.velrario.me.common.view.ScrollListView;
import app.velrario.me.find.CartActionListener;
import app.velrario.me.find.FindUtils;
import app.velrario.me.find.type.DBBookData;
import app.velrario.me.me.BookOrderDialogs;
import app.velrario.me.me.OnRefreshListener;
import app.velrario.me.me.adapter.OrderItemAdapter;
import app.velrario.me.me.type.PayMoneyInfo;
import app.velrario.me.me.type.UserBookCartList;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.utils.DeviceConfiger;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 书单详情
 */
public class MeBookListDetailActivity extends BaseTitleActvity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, CartActionListener, OnRefreshListener {

	/**
	 * Local cart store; onCartAdded writes each order item into it.
	 */
	private BookCartProviderService cartService;

	/**
	 * Read-only adapter for the order's books; it takes bitmapLoader, so onCreate must set that
	 * before initViews.
	 */
	private OrderItemAdapter orderItemAdapter;
	private BitmapLoader bitmapLoader;
	private EducateSettings settings;
	
	private LinearLayout addressLayout;
	private TextView noAddressHint;
	private TextView receiverText;
	private TextView mobileText;
	private TextView addressText;
	private RelativeLayout agreementLayout;
	private CheckBox agreeCheckBox;
	private TextView rulesText;
	/**
	 * In return mode these rows show original deposit, return shipping and refund; otherwise
	 * bindOrderData reuses them for total rent, total pledge and express fee, and rulesText for
	 * the total value.
	 */
	private TextView originalDepositLabel;
	private TextView originalDepositAmount;
	private RelativeLayout pledgeLayout;
	private TextView expressFeeLabel;
	private TextView expressFeeHint;
	private TextView pledgeAmountView;
	private RelativeLayout refundLayout;
	private TextView refundDepositLabel;
	private TextView refundDepositHint;
	private TextView refundDepositAmount;
	private TextView deductionAmount;
	private TextView pointsUsedLabel;
	private TextView pointsPaidAmount;
	private TextView rentBalanceAmount;
	private TextView cashPledgeCreditAmount;
	/**
	 * Shown while the order is unpaid: how much balance, points and credit will cover.
	 */
	private LinearLayout actionLayout;
	private TextView payDeductionAmount;
	private TextView pointsLabel;
	private TextView pointsValueAmount;
	private TextView pointsHint;
	private TextView balanceLabel;
	private TextView balanceAmount;
	private TextView creditLabel;
	private TextView creditWillPayAmount;
	private RelativeLayout payLayout;
	private TextView needPayText;
	private TextView statusText;
	private RelativeLayout normalActionLayout;
	/**
	 * Text, colours and tag are reset by updateActionButtons; onClick reads the tag to pick the
	 * action.
	 */
	private TextView leftButton;
	private TextView rightButton;
	private RelativeLayout borrowActionLayout;
	private TextView bottomButton;
	
	/**
	 * Order being shown, taken from the Intent parcel. It must be non-null before bindOrderData,
	 * updateActionButtons or a button action runs; only payAgain checks for null itself.
	 */
	UserBookCartList bookCartDetail;

	/**
	 * Tags put on leftButton and rightButton by updateActionButtons and matched with equals in
	 * onClick; a tag with no matching branch does nothing.
	 */
	private String payTag = "pay";
	private String cancelTag = "cancel";
	private String shareTag = "share";
	private String continueBorrowTag = "continueBorrow";
	private String confirmReceiveTag = "confirmReceive";
	// 来源类型标识,true时显示还书界面
	private boolean fromCartFlag = false;

	// 这里表示是 押金模式
	boolean depositMode = true;
	// 联系方式标题
	private String contactTitle = "还书-联系方式";

	/**
	 * 获取书单复本Id
	 */
	private String joinVolumeIds(List<ShoppinOrderItems> items) {
		// Each id is appended with a trailing comma and the last comma is then deleted, e.g. ids 3
		// and 7 give "3,7," then "3,7". An empty list leaves nothing to delete and
		// deleteCharAt(-1) throws, so callers check for items first, as onClick does.
		StringBuffer sbuffer = new StringBuffer();
		for (ShoppinOrderItems item : items) {
			sbuffer.append(item.getVolumeId() + ",");
		}
		// 去掉最后一个","
		sbuffer.deleteCharAt(sbuffer.length() - 1);
		return sbuffer.toString();
	}

	/**
	 * 初始化UI
	 */
	private void initViews() {
		// 收货地址
		RelativeLayout addressClickLayout = (RelativeLayout) findViewById(R.id.addressClickLayout);
		// The address row is tappable only in return mode, where the user edits the return
		// contact.
		if (fromCartFlag) {
			addressClickLayout.setOnClickListener(this);
		}
		addressLayout = (LinearLayout) findViewById(R.id.addressLayout);
		noAddressHint = (TextView) findViewById(R.id.noAddressHint);

		TextView addressIcon = (TextView) findViewById(R.id.addressIcon);
		addressIcon.setText("{" + IcomoonIcon.ICON_60 + "}");

		receiverText = (TextView) findViewById(R.id.receiverText);
		mobileText = (TextView) findViewById(R.id.mobileText);
		addressText = (TextView) findViewById(R.id.addressText);

		// 显示图书信息
		ScrollListView listView = (ScrollListView) findViewById(R.id.orderList);
		// Books are listed read-only, with images through the shared bitmapLoader.
		orderItemAdapter = new OrderItemAdapter(getActivity(),
				app.velrario.me.R.layout.common_list_item_booklist_order_preview, bitmapLoader);
		orderItemAdapter.setEditable(false);
		listView.setAdapter(orderItemAdapter);

		// 继续借书勾选
		agreementLayout = (RelativeLayout) findViewById(R.id.agreementLayout);
		agreeCheckBox = (CheckBox) findViewById(R.id.agreeCheckBox);
		// The checkbox draws a state drawable built from two icon glyphs as its left compound
		// drawable.
		Drawable checkDrawable = AppMaterial.getStateRedDrawable(IcomoonIcon.ICON_79,
				IcomoonIcon.ICON_81, 20, 20);
		agreeCheckBox.setCompoundDrawables(checkDrawable, null, null, null);
		agreeCheckBox.setOnCheckedChangeListener(this);

		rulesText = (TextView) findViewById(R.id.rulesText);
		// In return mode rulesText is a grey link with a help icon that opens the refund rules;
		// otherwise it is styled as a red price and later shows the order's total value.
		if (fromCartFlag) {
			Drawable drawable = AppMaterial.getDrawable(IcomoonIcon.ICON_HELP,
					Color.parseColor("#32c980"));
			rulesText.setCompoundDrawables(null, null, drawable, null);
			rulesText.setCompoundDrawablePadding(DeviceConfiger.dp2px(3));
			rulesText.setText("查看押金退还规则");
			rulesText.setTextColor(Color.parseColor("#999999"));
			rulesText.setTextSize(DeviceConfiger.dp2sp(14));
			rulesText.setOnClickListener(this);

		} else {
			rulesText.setTextSize(DeviceConfiger.dp2sp(15));
			rulesText.setTextColor(Color.parseColor("#FC4C24"));
		}

		// 原押金
		originalDepositLabel = (TextView) findViewById(R.id.originalDepositLabel);
		originalDepositAmount = (TextView) findViewById(R.id.originalDepositAmount);

		// 收书运费
		pledgeLayout = (RelativeLayout) findViewById(R.id.pledgeLayout);
		expressFeeLabel = (TextView) findViewById(R.id.expressFeeLabel);
		expressFeeHint = (TextView) findViewById(R.id.expressFeeHint);
		pledgeAmountView = (TextView) findViewById(R.id.pledgeAmountView);

		// 退还押金
		refundLayout = (RelativeLayout) findViewById(R.id.refundLayout);
		refundDepositLabel = (TextView) findViewById(R.id.refundDepositLabel);
		refundDepositHint = (TextView) findViewById(R.id.refundDepositHint);
		refundDepositAmount = (TextView) findViewById(R.id.refundDepositAmount);

		// 积分抵扣
		deductionAmount = (TextView) findViewById(R.id.deductionAmount);
		pointsUsedLabel = (TextView) findViewById(R.id.pointsUsedLabel);
		pointsPaidAmount = (TextView) findViewById(R.id.pointsPaidAmount);
		rentBalanceAmount = (TextView) findViewById(R.id.rentBalanceAmount);
		cashPledgeCreditAmount = (TextView) findViewById(R.id.cashPledgeCreditAmount);

		// 未支付时，显示抵扣方式
		actionLayout = (LinearLayout) findViewById(R.id.actionLayout);
		payDeductionAmount = (TextView) findViewById(R.id.payDeductionAmount);

		// 积分抵扣
		pointsLabel = (TextView) findViewById(R.id.pointsLabel);
		pointsValueAmount = (TextView) findViewById(R.id.pointsValueAmount);
		pointsHint = (TextView) findViewById(R.id.pointsHint);

		// 余额抵扣
		balanceLabel = (TextView) findViewById(R.id.balanceLabel);
		balanceAmount = (TextView) findViewById(R.id.balanceAmount);

		// 信用额抵扣
		creditLabel = (TextView) findViewById(R.id.creditLabel);
		creditWillPayAmount = (TextView) findViewById(R.id.creditWillPayAmount);

		payLayout = (RelativeLayout) findViewById(R.id.payLayout);
		// The pay area stays hidden until updateActionButtons finds the order payable and
		// cancellable.
		payLayout.setVisibility(View.GONE);
		needPayText = (TextView) findViewById(R.id.needPayText);
		statusText = (TextView) findViewById(R.id.statusText);

		normalActionLayout = (RelativeLayout) findViewById(R.id.normalActionLayout);

		// 还书模式底部按钮
		borrowActionLayout = (RelativeLayout) findViewById(R.id.actionLayout1);
		bottomButton = (TextView) findViewById(R.id.actionButton1);
		bottomButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER(Color
				.parseColor("#32c980")));
		bottomButton.setOnClickListener(this);

		// 普通模式底部按钮
		leftButton = (TextView) findViewById(R.id.leftButton);
		rightButton = (TextView) findViewById(R.id.rightButton);
		leftButton.setBackgroundDrawable(AppMaterial.COMMON_BUTTON_BG_SOLID_STROKE(Color
				.parseColor("#32c980")));
		rightButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER(Color
				.parseColor("#FC4C24")));
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		// 初始这两个按钮隐藏
		leftButton.setVisibility(View.GONE);
		// If no case in updateActionButtons matches, they stay hidden.
		rightButton.setVisibility(View.GONE);

		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, addressIcon);
		
		// Return mode swaps the left and right buttons for the single bottom button and shows the
		// keep-borrowing checkbox; the status is fixed to awaiting return.
		if (fromCartFlag) {
			actionLayout.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);
			normalActionLayout.setVisibility(View.GONE);
			borrowActionLayout.setVisibility(View.VISIBLE);
			// 显示继续借书选项
			agreementLayout.setVisibility(View.VISIBLE);
			// 显示订单状态
			statusText.setText("待还书");
			
		} else {
			normalActionLayout.setVisibility(View.VISIBLE);
			borrowActionLayout.setVisibility(View.GONE);
			agreementLayout.setVisibility(View.GONE);
		}
		// Payable orders fetch pay info first; others bind at once. With no parcel in the Intent
		// nothing is bound here, and onCreate may still load the detail by order code.
		if (bookCartDetail != null) {
			if (bookCartDetail.getCanPay() == 1) {
				requestPayInfo();
				
			} else {
				bindOrderData();
			}
		}
	}

	/**
	 * GET by order code; the reply goes to OrderDetailCallback, the same callback class that
	 * requestPayInfo uses.
	 */
	private void loadOrderDetail(String orderCode) {
		showLoadDialog();
		String url = EduUrls.getUrlAppendPath(EduUrls.ME_BOOKLIST_GET_ORDER_DETAIL_URL,
				new BasicNameValuePair("order_code", orderCode));
		getFinalHttp().get(url, new OrderDetailCallback(this));
	}

	/**
	 * Fills the address, item list and every amount view from bookCartDetail, then sets the
	 * buttons. The used-points, rent-balance and frozen-credit strings must parse as floats, since
	 * Float.parseFloat throws on null or non-numeric text.
	 */
	final void bindOrderData() {
		// 显示收货地址
		ShoppingOrderAddress orderAddress = bookCartDetail.getAddress();
		// With no address the hint is shown instead of the address block.
		if (orderAddress != null) {
			noAddressHint.setVisibility(View.GONE);
			addressLayout.setVisibility(View.VISIBLE);
			// 显示订单地址
			receiverText.setText(orderAddress.getAddrReceiver());
			mobileText.setText(orderAddress.getAddrMobile());
			addressText.setText(orderAddress.getDetailInput());
		} else {
			noAddressHint.setVisibility(View.VISIBLE);
			addressLayout.setVisibility(View.GONE);
		}
		// 显示订单中图书信息
		List<ShoppinOrderItems> orderItems = bookCartDetail.getItems();
		// A missing or empty item list leaves the adapter's current data in place.
		if (orderItems != null && !orderItems.isEmpty()) {
			orderItemAdapter.setData(orderItems);
		}

		// Return mode shows the refund amount as the server's string, unparsed.
		if (fromCartFlag) {
			// 显示原押金、收书运费、退还押金
			showPledgeMode();
			originalDepositAmount.setText("￥" + bookCartDetail.getTotalPledge());
			pledgeAmountView.setText("￥" + bookCartDetail.getExpressFee());

			// 得到退借押金金额
			String toBackCash = bookCartDetail.getBackToCashPledgeCredit();
			refundDepositAmount.setText("￥" + toBackCash);
		} else {
			// Payment mode reuses the same rows for rent, pledge and express fee.
			originalDepositAmount.setText("￥" + bookCartDetail.getTotalRent());
			pledgeAmountView.setText("￥" + bookCartDetail.getTotalPledge());
			refundDepositAmount.setText("￥" + bookCartDetail.getExpressFee());

			rulesText.setText("￥" + bookCartDetail.getTotalValue());
		}

		// 积分抵扣
		float pointsCostFloat = Float.parseFloat(bookCartDetail.getUsedPointPaid());
		if (pointsCostFloat > 0) {
			// The label shows ten times the yuan amount, e.g. 2.5 gives "(消耗25.0)" and "￥2.5".
			float pointsCost = pointsCostFloat * 10;
			pointsUsedLabel.setText("(消耗" + pointsCost + ")");
			pointsPaidAmount.setText("￥" + pointsCostFloat);
		} else {
			pointsUsedLabel.setText("(消耗0)");
			pointsPaidAmount.setText("￥0.0");
		}

		// 余额抵扣
		float rentBalanceFloat = Float.parseFloat(bookCartDetail.getRentBalancePaid());
		if (rentBalanceFloat > 0) {
			rentBalanceAmount.setText("￥" + rentBalanceFloat);
		} else {
			rentBalanceAmount.setText("￥0.00");
		}

		// 信用额抵扣
		float creditWillPayFloat = Float.parseFloat(bookCartDetail.getCashPledgeCreditFreezed());
		if (creditWillPayFloat > 0) {
			cashPledgeCreditAmount.setText("￥" + creditWillPayFloat);
		} else {
			cashPledgeCreditAmount.setText("￥0.00");
		}

		// 抵扣合计金额
		float deductionFloat = pointsCostFloat + rentBalanceFloat + creditWillPayFloat;
		// Sum of the three parsed amounts, e.g. 2.5 + 3.0 + 0 gives "-￥5.5"; float concatenation
		// prints no fixed number of decimals.
		deductionAmount.setText("-￥" + deductionFloat);

		// 未支付时,显示抵扣方式
		needPayText.setText("￥" + bookCartDetail.getNeedPayMoney());

		// The pay-method breakdown is touched only when the order carries PayMoneyInfo; otherwise
		// those views keep whatever they showed.
		PayMoneyInfo payMoneyInfo = bookCartDetail.getMoney();
		if (payMoneyInfo != null) {
			// 余额
			float rentBalanceFloat1 = payMoneyInfo.getMoney();
			// 余额待支付金额
			float rentBalanceWillPay = payMoneyInfo.getMoneyWillPay();
			// A positive total shows it in green next to the amount to be taken; zero shows "无可用"
			// in grey with a zero amount. Points and credit below follow the same rule.
			if (rentBalanceFloat1 > 0) {
				balanceLabel.setText("(总￥" + rentBalanceFloat1 + ")");
				balanceLabel.setTextColor(Color.parseColor("#32c980"));
				balanceAmount.setText("￥" + rentBalanceWillPay);
			} else {
				balanceLabel.setText("(无可用)");
				balanceLabel.setTextColor(Color.parseColor("#666666"));
				balanceAmount.setText("￥0.00");
			}

			// 积分
			float points = payMoneyInfo.getPoints();
			float pointsFloat = payMoneyInfo.getPointsWillPay();
			if (points > 0) {
				pointsLabel.setText("(总" + points + ")");
				pointsLabel.setTextColor(Color.parseColor("#32c980"));
				// Points convert to yuan at ten per yuan here too, e.g. 30 points to pay shows
				// "￥3.0".
				pointsValueAmount.setText("￥" + pointsFloat / 10f);
				pointsHint.setText(getString(R.string.me_wo_hint_booklist_pay_points,
						pointsFloat));
			} else {
				pointsLabel.setText("(无可用)");
				pointsLabel.setTextColor(Color.parseColor("#666666"));
				pointsValueAmount.setText("￥0.00");
				// The hint is hidden when no points are available.
				pointsHint.setVisibility(View.GONE);
			}

			// 信用额
			float creditFloat = payMoneyInfo.getCredit();
			// 信用额待支付金额
			float creditWillPay = payMoneyInfo.getCreditWillPay();
			if (creditFloat > 0) {
				creditLabel.setText("(总￥" + creditFloat + ")");
				creditLabel.setTextColor(Color.parseColor("#32c980"));
				creditWillPayAmount.setText("￥" + creditWillPay);
			} else {
				creditLabel.setText("(无可用)");
				creditLabel.setTextColor(Color.parseColor("#666666"));
				creditWillPayAmount.setText("￥0.00");
			}

			// 余额抵扣合计
			float payDeductionFloat = rentBalanceWillPay + pointsFloat * 0.1f + creditWillPay;
			// Uses the same ten-per-yuan conversion, e.g. balance 5.0 + 30 points + credit 2.0
			// gives "-￥10.0".
			payDeductionAmount.setText("-￥" + payDeductionFloat);
		}
		// Button state is chosen from the order flags once all amounts are shown.
		updateActionButtons();
	}

	/**
	 * 取消支付
	 */
	private void cancelPayOrder(String orderCode) {
		// Reached from either button when its tag is cancelTag; CancelOrderCallback handles the
		// reply.
		showLoadDialog();
		String url = EduUrls.getUrlAppendPath(EduUrls.BOOKLIST_CANCEL_PAY_URL,
				new BasicNameValuePair("order_code", orderCode));
		getFinalHttp().get(url, new CancelOrderCallback(this));
	}

	/**
	 * Picks the status text, button labels, tags and colours from the order's flags. The checks
	 * are separate ifs, run as invalid, payable-and-cancellable, receivable, completed, then
	 * cancellable-but-not-payable, so the last one that holds wins. E.g. a completed order with
	 * canCancel 1 and canPay 0 first gets "再借", then is overwritten to "取消". When none hold, the
	 * buttons keep their previous state.
	 */
	final void updateActionButtons() {
		if (bookCartDetail.getIsInvalid() == 1) {
			// 已取消，显示“分享给好友”、“再借”按钮
			actionLayout.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);
			// 显示订单状态
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			statusText.setText("已取消");

			leftButton.setText("分享书单给好友");
			leftButton.setTag(shareTag);
			rightButton.setText("再借");
			rightButton.setTag(continueBorrowTag);

			leftButton.setBackgroundDrawable(AppMaterial.COMMON_BUTTON_BG_SOLID_STROKE(Color
					.parseColor("#32c980")));
			leftButton.setTextColor(Color.parseColor("#32c980"));

			rightButton.setTextColor(Color.parseColor("#ffffff"));
			rightButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER(Color
					.parseColor("#FC4C24")));
		}

		int canPay = bookCartDetail.getCanPay();
		int canCancel = bookCartDetail.getCanCancel();
		// 还书
		int canReturn = bookCartDetail.getCanReturn();
		// 确认收书
		int canReceive = bookCartDetail.getCanReceive();
		// 待支付，显示“去支付”、“取消”按钮
		if (canPay == 1 && canCancel == 1) {
			actionLayout.setVisibility(View.VISIBLE);
			payLayout.setVisibility(View.VISIBLE);
			// 显示订单状态
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			statusText.setText("待支付");

			leftButton.setText("取消");
			leftButton.setTag(cancelTag);

			// Both labels carry payTag, so a zero amount still runs payAgain; e.g. "0.00" parses
			// to 0 and shows "确定".
			float needPay = Float.parseFloat(bookCartDetail.getNeedPayMoney());
			if (needPay > 0) {
				rightButton.setText("去支付");
			} else {
				rightButton.setText("确定");
			}
			rightButton.setTag(payTag);

			leftButton.setBackgroundDrawable(AppMaterial.COMMON_BUTTON_BG_SOLID_STROKE(Color
					.parseColor("#666666")));
			leftButton.setTextColor(Color.parseColor("#666666"));

			rightButton.setTextColor(Color.parseColor("#ffffff"));
			rightButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER(Color
					.parseColor("#FC4C24")));
		}
		// 确认收书
		if (canReceive == 1) {
			
			actionLayout.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);
			// 显示订单状态
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			statusText.setText("待收书");

			leftButton.setText("分享书单给好友");
			leftButton.setTag(shareTag);
			rightButton.setText("确认收书");
			// The confirm-receive tag opens a confirmation dialog in onClick rather than calling
			// the server directly.
			rightButton.setTag(confirmReceiveTag);

			leftButton.setBackgroundDrawable(AppMaterial.COMMON_BUTTON_BG_SOLID_STROKE(Color
					.parseColor("#32c980")));
			leftButton.setTextColor(Color.parseColor("#32c980"));

			rightButton.setTextColor(Color.parseColor("#ffffff"));
			rightButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
		}
		// 已完成
		if ("已完成".equals(bookCartDetail.getOrderStatusName())) {
			// 已完成，显示“分享给好友”、“再借”按钮
			actionLayout.setVisibility(View.GONE);
			// Completed is detected from the server's status name text, not from a flag.
			payLayout.setVisibility(View.GONE);
			// 显示订单状态
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			statusText.setText("已完成");

			leftButton.setText("分享书单给好友");
			leftButton.setTag(shareTag);

			rightButton.setText("再借");
			rightButton.setTag(continueBorrowTag);

			leftButton.setBackgroundDrawable(AppMaterial.COMMON_BUTTON_BG_SOLID_STROKE(Color
					.parseColor("#32c980")));
			leftButton.setTextColor(Color.parseColor("#32c980"));

			rightButton.setTextColor(Color.parseColor("#ffffff"));
			rightButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER(Color
					.parseColor("#FC4C24")));
		}
		// Cancellable but not payable: the server's status name is shown as is, and the right
		// button becomes a grey cancel.
		if (canCancel == 1 && canPay != 1) {
			// 隐藏金额那部分，显示状态、分享和取消按钮
			actionLayout.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);
			// 显示订单状态
			statusText.setText(bookCartDetail.getOrderStatusName());
			leftButton.setText("分享书单给好友");
			leftButton.setTag(shareTag);
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setText("取消");
			rightButton.setTag(cancelTag);
			rightButton.setVisibility(View.VISIBLE);

			leftButton.setBackgroundDrawable(AppMaterial.COMMON_BUTTON_BG_SOLID_STROKE(Color
					.parseColor("#32c980")));
			leftButton.setTextColor(Color.parseColor("#32c980"));

			rightButton.setTextColor(Color.parseColor("#666666"));
			rightButton.setBackgroundDrawable(AppMaterial.COMMON_BUTTON_BG_SOLID_STROKE(Color
					.parseColor("#666666")));
		}
	}

	/**
	 * State for a checked keep-borrowing box: hides the shipping and refund rows, sets depositMode
	 * false, and turns the bottom button into a red confirm-and-keep-borrowing action; a click
	 * still runs backBook.
	 */
	private void showDepositMode() {
		depositMode = false;
		pledgeLayout.setVisibility(View.GONE);
		refundLayout.setVisibility(View.GONE);

		originalDepositLabel.setText("原押金");
		originalDepositAmount.setTextColor(Color.parseColor("#32c980"));

		bottomButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER(Color
				.parseColor("#FC4C24")));
		bottomButton.setText("确定并继续借书");
	}

	/**
	 * State for an unchecked box and the return-mode default: shows the shipping and refund rows
	 * with hints hidden, sets depositMode true, and gives a green confirm-return button.
	 * bindOrderData also calls it.
	 */
	private void showPledgeMode() {
		depositMode = true;
		originalDepositLabel.setText("原押金");
		originalDepositAmount.setTextColor(Color.parseColor("#666666"));

		pledgeLayout.setVisibility(View.VISIBLE);
		refundLayout.setVisibility(View.VISIBLE);

		expressFeeLabel.setText("收书运费");
		expressFeeHint.setVisibility(View.GONE);

		refundDepositLabel.setText("退还押金");
		refundDepositHint.setVisibility(View.GONE);
		refundDepositAmount.setTextColor(Color.parseColor("#32c980"));

		bottomButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER(Color
				.parseColor("#32c980")));
		bottomButton.setText("确定还书");
	}

	/**
	 * 获取余额抵扣信息
	 */
	final void requestPayInfo() {
		// initViews calls it only when canPay is 1; it needs bookCartDetail for the order code.
		showLoadDialog();
		String url = EduUrls.getUrlAppendPath(EduUrls.ME_BOOKLIST_GET_PAY_INFO_URL,
				new BasicNameValuePair("order_code", bookCartDetail.getOrderCode()));
		getFinalHttp().get(url, new OrderDetailCallback(this));
	}

	/**
	 * 立即支付
	 */
	private void payAgain() {
		// Returns silently without an order or code, so the tap does nothing. Unlike the other
		// requests, this one POSTs the code as a form parameter.
		if (bookCartDetail == null) {
			return;
		}
		String orderCode = bookCartDetail.getOrderCode();
		if (TextUtils.isEmpty(orderCode)) {
			return;
		}
		showLoadDialog();
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("order_code", orderCode);
		getFinalHttp().post(EduUrls.ME_BOOKLIST_PAY_AGAIN_URL, ajaxParams, new PayOrderCallback(this));
	}

	/**
	 * 还书
	 */
	private void backBook() {
		// Bottom-button handler in return mode; the request carries only the order code, so the
		// checkbox changes labels but not what is sent.
		showLoadDialog();
		String url = EduUrls.getUrlAppendPath(EduUrls.BOOKLIST_BACK_BOOK_URL,
				new BasicNameValuePair("order_code", bookCartDetail.getOrderCode()));
		getFinalHttp().get(url, new OrderSubmitCallback(this));
	}

	/**
	 * Any choice closes the screen; code 10 first opens the book-list index page.
	 */
	@Override
	public void onDialogChoice(int resId) {
		if (resId == 10) {
			EduCommonUtils.gotoBooklistIndexPage(this);
		}
		finish();
	}

	/** 
	 * 添加图书到购物车
	 */
	@Override
	public void onCartAdded(int code) {
		// 获取的数据
		List<ShoppinOrderItems> list = bookCartDetail.getItems();
		// An order without items does nothing; otherwise the new-content flag is set and one
		// DBBookData per item is saved, keyed by volume id.
		if (list == null || list.isEmpty()) {
			return;
		}
		// 保存新数据标识
		settings.BOOKLIST_IS_HAVE_NEW.setValue(true);

		DBBookData bookObject;
		for (ShoppinOrderItems item : list) {
			bookObject = new DBBookData();
			bookObject.volumeId = item.getVolumeId();
			cartService.saveValidData(bookObject, item.getVolumeId());
		}
	}

	/**
	 * Only code 10 closes the screen.
	 */
	@Override
	public void onRefresh2(int resId) {
		if (10 == resId) {
			finish();
		}
	}

	/**
	 * Checked shows the keep-borrowing layout; unchecked shows the return layout.
	 */
	@Override
	public void onCheckedChanged(CompoundButton checkbox, boolean checked) {
		agreeCheckBox.setChecked(checked);
		if (checked) {
			showDepositMode();
		} else {
			showPledgeMode();
		}
	}

	/**
	 * Dispatches on view id and, for the two normal buttons, on the tag set by
	 * updateActionButtons. Left handles share and cancel; right handles borrow-again, pay, cancel
	 * and confirm-receive.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			String type = (String) v.getTag();
			// 分享给好友
			if (shareTag.equals(type)) {
				SnsUtils.testShareApp(this, "群书馆", "群书馆是个对孩子很好的好应用！",
						"http://www.bookshare.example");
			} else if (cancelTag.equals(type)) {
				// 取消订单
				cancelPayOrder(bookCartDetail.getOrderCode());
			}
			break;
		case R.id.rightButton:
			type = (String) v.getTag();
			if (continueBorrowTag.equals(type)) { // 继续借
				
				// Borrow-again adds every item's volume id in one call, labelled with the first
				// book's name. It returns if there are no items, which also keeps joinVolumeIds
				// away from an empty list.
				List<ShoppinOrderItems> nameList = bookCartDetail.getItems();
				if (nameList == null || nameList.isEmpty()) {
					return;
				}
				String nameStr = nameList.get(0).getVolumeName();
				// 加入到购物车中
				FindUtils.addBookToCartFromActivity(this, joinVolumeIds(nameList), this,
						nameStr, -1);
			} else if (payTag.equals(type)) { // 立即支付
				payAgain();
			} else if (cancelTag.equals(type)) { // 取消订单
				// 取消订单
				cancelPayOrder(bookCartDetail.getOrderCode());
			} else if (confirmReceiveTag.equals(type)) { // 确认收书
				BookOrderDialogs.confirmReceiveBook(MeBookListDetailActivity.this,
						bookCartDetail.getOrderCode(), this);
			}
			break;
		case R.id.actionButton1:
			backBook();
			break;
		case R.id.addressClickLayout:
			// The address text now on screen goes to the contact editor as a parcel; the edited
			// result comes back under request code 100 in onResultReceive.
			String addrReceiver = receiverText.getText().toString();
			String addrMobile = mobileText.getText().toString();
			String detailInput = addressText.getText().toString();
			Bundle bundle = new Bundle();
			bundle.putString("key_title", contactTitle);
			ShoppingOrderAddress addrData = new ShoppingOrderAddress();
			addrData.setAddrReceiver(addrReceiver);
			addrData.setAddrMobile(addrMobile);
			addrData.setDetailInput(detailInput);
			bundle.putParcelable("key_addr_edit_data", addrData);
			startActivityForResultByKey(IntentAction.ACTION_BOOKLIST_PAY_CONTACT, bundle,
					100);
			break;
		// 退借押金规则
		case R.id.rulesText:
			// The refund-rules page URL is read from settings.
			bundle = new Bundle();
			bundle.putString("key_title", "退还规则");
			bundle.putString("url", settings.URL_CASH_PLEDGE_RETURN_RULE.getValue());
			startActivityByKey(IntentAction.ACTION_WEBVIEW_PAGE, bundle);
			break;
		}
	}

	/**
	 * Order matters: settings and bitmapLoader are set before initViews, because the adapter takes
	 * the loader, and fromCartFlag and bookCartDetail are read before initViews, which uses both.
	 * The Intent must carry extras, since getExtras() is dereferenced directly. A non-empty
	 * order_code triggers a detail load once the views exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booklist_detail_me);
		setupNavigationBar(R.id.title);
		setTitle("书单详情");
		addBackBtn(null);

		cartService = EducateApplication.getCartDBService(this);
		settings = EducateApplication.getSettings(this);
		bitmapLoader = EducateApplication.getBitmapLoader(this);

		fromCartFlag = getIntent().getExtras().getBoolean("type_from", false);
		bookCartDetail = getIntent().getExtras().getParcelable("key_detail_data");
		initViews();
		String orderCode = getIntent().getExtras().getString("order_code");
		if (!TextUtils.isEmpty(orderCode)) {
			loadOrderDetail(orderCode);
		}
	}

	/**
	 * Any FinishActivityEvent delivered through the Otto bus closes this screen.
	 */
	@com.squareup.otto.Subscribe
	public void onEventFinishActivity(FinishActivityEvent event) {
		finish();
	}

	/**
	 * Only request 100, the contact editor, is handled, and only when data comes back. If all
	 * three fields are empty the current address stays; otherwise the address block replaces the
	 * hint.
	 */
	@Override
	public void onResultReceive(int requestcode, int resultCode, Bundle data) {
		super.onResultReceive(requestcode, resultCode, data);
		if (data != null) {
			switch (requestcode) {
			case 100: {
				ShoppingOrderAddress addrData = data
						.getParcelable("key_addr_edit_data");
				String addrReceiver = addrData.getAddrReceiver();
				String addrMobile = addrData.getAddrMobile();
				String detailInput = addrData.getDetailInput();
				if (TextUtils.isEmpty(addrReceiver) && TextUtils.isEmpty(addrMobile)
						&& TextUtils.isEmpty(detailInput)) {
					return;
				}
				noAddressHint.setVisibility(View.GONE);
				addressLayout.setVisibility(View.VISIBLE);
				receiverText.setText(addrReceiver);
				mobileText.setText(addrMobile);
				addressText.setText(detailInput);
			}
				break;
			}
		}
	}
}
