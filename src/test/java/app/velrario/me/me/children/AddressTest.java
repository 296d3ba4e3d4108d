/*
 * Covers delivery addresses from three places: the account's address list (default, edit, delete),
 * the contact form's mobile check, and the order review's address row. openAddresses logs in and
 * goes from 我的 to the account screen and then the address list. add counts the rows before saving
 * a form, so it can wait for exactly one more. row, rowText and box ask the adapter for a new view
 * of a position, so they read the adapter's current data rather than views already on screen.
 */
package app.velrario.me.me.children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.booklist.ui.PayBookActivity;
import app.velrario.me.booklist.ui.PayContactInfoActivity;
import app.velrario.me.me.orders.OrderTestBase;
import app.velrario.me.me.ui.AccountActivity;
import app.velrario.me.me.ui.UserAddrActivity;

/** Delivery addresses: the account's list, the contact form, the pick for an order. */
public class AddressTest extends OrderTestBase {

	@Test
	public void theAccountsListSetsTheDefaultEditsAndDeletes() {
		UserAddrActivity addresses = openAddresses();
		add(addresses, "王小明", "科技园一路1号");
		add(addresses, "李小红", "科技园二路2号");
		ListView rows = (ListView) addresses.findViewById(R.id.user_addr_list);
		// The first address added becomes the default. Its box reads 默认地址, and the others read
		// 设为默认.
		assertEquals("默认地址", box(rows, 0));
		assertEquals("设为默认", box(rows, 1));

		// Tapping the second row's box moves the default, and both labels must swap before the
		// wait ends.
		row(rows, 1).findViewById(R.id.choose_address_checkbox).performClick();
		waitUntil("the new default", () -> "默认地址".equals(box(rows, 1)) && "设为默认".equals(box(rows, 0)));

		row(rows, 1).findViewById(R.id.address_edit_layout).performClick();
		// The edit form opens filled with the row's receiver. Saving changed address text updates
		// that same row.
		PayContactInfoActivity form = follow(addresses, PayContactInfoActivity.class);
		assertEquals("李小红", text(form, R.id.pay_contact_receiver_edit));
		save(form, "李小红", DEMO_MOBILE, "科技园三路3号");
		waitUntil("the edited row", () -> "科技园三路3号".equals(rowText(rows, 1, R.id.address_item_address)));

		// Deleting the first row leaves one row, the edited 李小红 address.
		row(rows, 0).findViewById(R.id.address_delete_layout).performClick();
		waitUntil("the deleted row", () -> rows.getAdapter().getCount() == 1);
		assertEquals("李小红", rowText(rows, 0, R.id.address_item_receiver));
	}

	@Test
	public void theContactFormRefusesANonPhoneMobileAndReturnsTheSavedAddress() {
		UserAddrActivity addresses = openAddresses();
		addresses.findViewById(R.id.addr_add_btn).performClick();
		PayContactInfoActivity form = follow(addresses, PayContactInfoActivity.class);
		// A new form starts with the logged-in mobile already filled in.
		assertEquals(DEMO_MOBILE, text(form, R.id.pay_contact_mobile_edit));
		save(form, "王小明", "1234567", "科技园一路1号");
		// A seven-digit mobile is refused with a toast. settle lets pending work run before the
		// check that the form is still open.
		assertEquals("手机号码不正确", lastToast());
		settle();
		assertFalse(form.isFinishing());

		save(form, "王小明", "13912345678", "科技园一路1号");
		waitUntil("the form to close", form::isFinishing);
		ListView rows = (ListView) addresses.findViewById(R.id.user_addr_list);
		waitUntil("the saved address", () -> rows.getAdapter().getCount() == 1);
		assertEquals("13912345678", rowText(rows, 0, R.id.address_item_phone));
	}

	@Test
	public void theOrderReviewsAddressRowPicksAnAddressForTheOrder() {
		// Borrowing volume 101 and opening the review reaches the address row. The picked address
		// shows in the review, and confirming puts an order in the backend store.
		PayBookActivity review = review(borrow("101"));
		pickNewAddress(review, "王小明");
		assertEquals("科技园一路1号", text(review, R.id.deliver_user_address));
		review.findViewById(R.id.pay_book_confirm_btn).performClick();
		waitUntil("the order", () -> backend.store.lastOrder(DEMO_MOBILE) != null);
	}

	private UserAddrActivity openAddresses() {
		logIn();
		settings().IS_FIRST_OPEN_APP.setValue(false);
		EducateHomeActivity home = meTab();
		// Waiting for the user's name ensures the profile has loaded. With a login, this header
		// row opens the account screen; without one, it opens LoginActivity, as the register tests
		// show.
		waitUntil("the user's name", () -> text(home, R.id.mefm_user_name).equals("演示用户"));
		home.findViewById(R.id.mefm_login_register_layout).performClick();
		AccountActivity account = follow(home, AccountActivity.class);
		account.findViewById(R.id.usr_addr_itemId).performClick();
		UserAddrActivity addresses = follow(account, UserAddrActivity.class);
		settle();
		return addresses;
	}

	private void add(UserAddrActivity addresses, String receiver, String address) {
		ListView rows = (ListView) addresses.findViewById(R.id.user_addr_list);
		int count = rows.getAdapter().getCount();
		addresses.findViewById(R.id.addr_add_btn).performClick();
		save(follow(addresses, PayContactInfoActivity.class), receiver, DEMO_MOBILE, address);
		waitUntil("the added address", () -> rows.getAdapter().getCount() == count + 1);
	}

	private static View row(ListView rows, int position) {
		// A null convertView makes the adapter build a new view for the position.
		return rows.getAdapter().getView(position, null, rows);
	}

	private static String rowText(ListView rows, int position, int id) {
		return ((TextView) row(rows, position).findViewById(id)).getText().toString();
	}

	private static String box(ListView rows, int position) {
		return rowText(rows, position, R.id.choose_address_checkbox);
	}
}
