package app.velrario.me.me.orders;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import app.velrario.me.AppTestBase;
import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.booklist.ui.PayBookActivity;
import app.velrario.me.booklist.ui.PayContactInfoActivity;
import app.velrario.me.find.ui.BookDetailsActivity;
import app.velrario.me.me.ui.UserAddrActivity;

/**
 * The person's ways to an order, shared by the order and address tests: a book's page puts it in
 * the cart, the cart tab's 结算 opens the order review, whose address row picks (or adds) an
 * address, and 立即下单 places the order.
 */
public abstract class OrderTestBase extends AppTestBase {

	/** Logs in (once) and puts the volume in the cart from its page; returns the page. */
	protected BookDetailsActivity borrow(String volumeId) {
		if (settings().LOGIN_USER_CODE.getValue().isEmpty()) {
			logIn();
			settings().IS_FIRST_OPEN_APP.setValue(false);
		}
		BookDetailsActivity details = launch(BookDetailsActivity.class,
				new Intent(app(), BookDetailsActivity.class).putExtra("volume_id", volumeId));
		waitUntil("the book's page", () -> text(details, R.id.find_book_details_rental_text).length() > 0);
		settle();
		details.findViewById(R.id.find_book_details_buy_btn).performClick();
		waitUntil("the book in the cart", () -> "已加入书单".equals(text(details, R.id.find_book_details_buy_text)));
		return details;
	}

	/** From a book's page: its cart icon opens the cart tab, whose 结算 opens the order review. */
	protected PayBookActivity review(BookDetailsActivity details) {
		details.findViewById(R.id.find_book_details_view_cart).performClick();
		EducateHomeActivity home = follow(details, EducateHomeActivity.class);
		waitUntil("the cart's rows", () -> {
			ListView rows = (ListView) home.findViewById(R.id.shopping_cart_x_listview);
			return rows != null && rows.getAdapter() != null && rows.getAdapter().getCount() > 0;
		});
		settle();
		home.findViewById(R.id.shopping_cart_ll_pay_settlement).performClick();
		PayBookActivity review = follow(home, PayBookActivity.class);
		settle();
		return review;
	}

	/** The review's address row: a new address through 新建联系方式, then a tap on its row uses it. */
	protected void pickNewAddress(PayBookActivity review, String receiver) {
		review.findViewById(R.id.deliver_address_content_view).performClick();
		UserAddrActivity addresses = follow(review, UserAddrActivity.class);
		settle();
		addresses.findViewById(R.id.addr_add_btn).performClick();
		PayContactInfoActivity form = follow(addresses, PayContactInfoActivity.class);
		save(form, receiver, DEMO_MOBILE, "科技园一路1号");
		ListView rows = (ListView) addresses.findViewById(R.id.user_addr_list);
		waitUntil("the new address", () -> rows.getAdapter().getCount() == 1);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		waitUntil("the address in the review", () -> receiver.equals(text(review, R.id.deliver_user_name)));
	}

	/** Fills the contact form and saves it. */
	protected void save(PayContactInfoActivity form, String receiver, String mobile, String address) {
		((TextView) form.findViewById(R.id.pay_contact_receiver_edit)).setText(receiver);
		((TextView) form.findViewById(R.id.pay_contact_mobile_edit)).setText(mobile);
		((TextView) form.findViewById(R.id.pay_contact_addr_edit)).setText(address);
		form.findViewById(R.id.pay_commit_btn).performClick();
	}

	/** A new order of the volume, placed through the cart and the review; its code. */
	protected String placeOrder(String volumeId) {
		PayBookActivity review = review(borrow(volumeId));
		if (text(review, R.id.deliver_user_name).isEmpty()) {
			pickNewAddress(review, "王小明");
		}
		String before = backend.store.lastOrder(DEMO_MOBILE);
		review.findViewById(R.id.pay_book_confirm_btn).performClick();
		waitUntil("the new order", () -> {
			String last = backend.store.lastOrder(DEMO_MOBILE);
			return last != null && !last.equals(before);
		});
		settle();
		while (shadowOf(app()).getNextStartedActivity() != null) {
			// the screens the checkout opened (cash desk or result) are not followed
		}
		return backend.store.lastOrder(DEMO_MOBILE);
	}

	/** A new home on the 我的 tab. */
	protected EducateHomeActivity meTab() {
		EducateHomeActivity home = launch(EducateHomeActivity.class);
		home.getReader().getTabViews().get(3).performClick();
		settle();
		return home;
	}

	protected static String text(android.app.Activity activity, int id) {
		TextView view = (TextView) activity.findViewById(id);
		return view == null ? "" : view.getText().toString();
	}
}
