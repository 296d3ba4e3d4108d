package app.velrario.me.booklist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Arrays;

import org.robolectric.shadows.ShadowDialog;

import app.velrario.me.AppTestBase;
import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.booklist.ui.PayBookActivity;
import app.velrario.me.find.FindUtils;

/** The 书单 tab of a new home, its cart filled through the app's own add-to-cart call. */
public abstract class CartTestBase extends AppTestBase {

	protected EducateHomeActivity home;
	protected ListView rows;

	/** Puts the volumes ("101,103") in the cart as 再借 does, then opens the 书单 tab. */
	protected void openCart(String volumeIds) {
		settings().IS_FIRST_OPEN_APP.setValue(false);
		home = launch(EducateHomeActivity.class);
		FindUtils.addBookToCartFromActivity(home, volumeIds, null, "", 0);
		waitUntil("the added dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		openTab(volumeIds.split(",").length);
	}

	/** Opens the 书单 tab of a new home and waits for its rows. */
	protected void openTab(int count) {
		settings().IS_FIRST_OPEN_APP.setValue(false);
		home = launch(EducateHomeActivity.class);
		home.getReader().getTabViews().get(2).performClick();
		waitUntil("the cart", () -> (rows = (ListView) home.findViewById(R.id.shopping_cart_x_listview)) != null);
		waitUntil("the cart's rows", () -> rows.getAdapter().getCount() == count);
		settle();
	}

	/** 结算 on the cart: the order review. */
	protected PayBookActivity review() {
		home.findViewById(R.id.shopping_cart_ll_pay_settlement).performClick();
		PayBookActivity review = follow(home, PayBookActivity.class);
		waitUntil("the review", () -> text(review, R.id.cart_need_pay_tip).length() > 0);
		settle();
		return review;
	}

	/** Logged in with an address, the cart's costly books ordered: the order review, which opened the cash desk. */
	protected PayBookActivity orderToPay() {
		logIn();
		addAddress("王小明");
		openCart("107,110,113,115");
		PayBookActivity review = review();
		review.findViewById(R.id.pay_book_confirm_btn).performClick();
		return review;
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Chooses the entry on the open wheel and confirms it. */
	protected void pick(String name) {
		View content = shadowOf(app()).getLatestPopupWindow().getContentView();
		NumberPicker wheel = (NumberPicker) ((ViewGroup) content.findViewById(com.rentalor.appformwork.R.id.fw_wheel_container)).getChildAt(0);
		wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(name));
		content.findViewById(com.rentalor.appformwork.R.id.fw_wheel_confirm).performClick();
	}
}
