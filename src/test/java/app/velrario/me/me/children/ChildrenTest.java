/*
 * Tests the children list reached from 我的 and the add/edit screen, checking what the backend store
 * holds after each save. fillChild fills every field that saving needs. It picks a gallery picture
 * and waits for its upload, sets the nickname, and sets relation and sex through confirmWheel. It
 * sets the birth year six years back and taps 科学探索 among the abilities the screen loads. The
 * ability views must be present before the tap; otherwise clickText has nothing to hit.
 */
package app.velrario.me.me.children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.me.orders.OrderTestBase;
import app.velrario.me.me.ui.AddChildActivity;
import app.velrario.me.me.ui.MeChildActivity;
import server.Reply;

/** Children: the list from 我的, adding a child with its avatar, editing one. */
public class ChildrenTest extends OrderTestBase {

	@Test
	public void addingFromTheEmptyListSavesTheChildWithItsAvatarAndTheListShowsIt() throws Exception {
		MeChildActivity children = openChildren();
		// With no children, the empty row is visible, and tapping it opens the add screen.
		assertEquals(View.VISIBLE, children.findViewById(R.id.rl_child_empty).getVisibility());
		children.findViewById(R.id.rl_child_empty).performClick();
		AddChildActivity add = follow(children, AddChildActivity.class);
		waitUntil("the abilities", () -> ((ViewGroup) add.findViewById(R.id.child_ability_layoutId)).getChildCount() == 4);
		add.findViewById(R.id.create_child_edit_btnId).performClick();
		// Saving with nothing filled in is refused with 请完善孩子资料, and the screen stays open.
		assertEquals("请完善孩子资料", lastToast());

		fillChild(add, "小雨");
		add.findViewById(R.id.create_child_edit_btnId).performClick();
		waitForToast("保存成功");
		assertTrue(add.isFinishing());
		Map<String, Object> child = backend.store.childNamed("小雨");
		// The stored avatar is an uploaded media path, and the sex stored is 2 after the sex wheel
		// was set to 1.
		assertTrue(child.get("avatar").toString().contains("/media/file/"));
		assertEquals(2, child.get("sex"));
		// Birth is stored as year-month-day without zero padding: the year is six back from today,
		// and the month and day are today's. A month of 3 and a day of 5 appear as 3 and 5, not 03
		// and 05.
		assertEquals((LocalDate.now().getYear() - 6) + "-" + LocalDate.now().getMonthValue() + "-" + LocalDate.now().getDayOfMonth(),
				child.get("birth"));
		// The single ability tapped is stored as a one-item capabilities list.
		assertEquals(List.of("43"), child.get("capabilities"));

		ListView list = (ListView) children.findViewById(R.id.lv_me_child);
		waitUntil("the child's row", () -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("小雨", ((TextView) row.findViewById(R.id.me_child_nick)).getText().toString());
		// The row shows the nickname and, for a birthday exactly six years back, the age text .6岁.
		assertEquals(".6岁", ((TextView) row.findViewById(R.id.me_child_age)).getText().toString());
	}

	@Test
	public void aRowOpensTheChildFilledInAndSavingUpdatesIt() throws Exception {
		MeChildActivity children = openChildren();
		children.findViewById(R.id.rl_child_empty).performClick();
		AddChildActivity add = follow(children, AddChildActivity.class);
		fillChild(add, "小雨");
		add.findViewById(R.id.create_child_edit_btnId).performClick();
		ListView list = (ListView) children.findViewById(R.id.lv_me_child);
		waitUntil("the child's row", () -> list.getAdapter().getCount() == 1);

		// A row click opens AddChildActivity again, this time filled from the backend once the
		// child's detail arrives.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		AddChildActivity edit = follow(children, AddChildActivity.class);
		TextView nick = (TextView) edit.findViewById(R.id.child_nick_name_edittextId);
		waitUntil("the child's detail", () -> nick.getText().length() > 0);
		assertEquals("小雨", nick.getText().toString());
		// Wheel position 1 was read back as 女孩 for sex and 妈妈 for relation.
		assertEquals("女孩", right(edit, R.id.child_sex_rid));
		assertEquals("妈妈", right(edit, R.id.child_relation_me_rid));
		// Renaming keeps the capabilities: the store finds the child under the new nickname with
		// the same list.
		nick.setText("小雪");
		edit.findViewById(R.id.create_child_edit_btnId).performClick();
		waitUntil("the renamed child", () -> backend.store.childNamed("小雪") != null);
		assertEquals(List.of("43"), backend.store.childNamed("小雪").get("capabilities"));
		waitUntil("the renamed row", () -> "小雪".equals(((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.me_child_nick)).getText().toString()));

		// a reload that finds no children any more shows the add row again
		backend.server.register("/1.1/user/GetChildList", request -> Reply.ok(Map.of("has_more", 0, "list", List.of())));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		AddChildActivity again = follow(children, AddChildActivity.class);
		TextView againNick = (TextView) again.findViewById(R.id.child_nick_name_edittextId);
		waitUntil("the child's detail", () -> againNick.getText().length() > 0);
		again.findViewById(R.id.create_child_edit_btnId).performClick();
		waitUntil("the add row", () -> children.findViewById(R.id.rl_child_empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
	}

	private MeChildActivity openChildren() {
		logIn();
		settings().IS_FIRST_OPEN_APP.setValue(false);
		EducateHomeActivity home = meTab();
		home.findViewById(R.id.mefm_child_row).performClick();
		MeChildActivity children = follow(home, MeChildActivity.class);
		settle();
		return children;
	}

	/** A gallery picture cropped and uploaded, the nickname, 妈妈, 女孩, a birthday six years ago, 科学探索. */
	private void fillChild(AddChildActivity add, String nick) throws Exception {
		add.findViewById(R.id.child_avatar_layoutId).performClick();
		pickFromGallery(add);
		waitUntil("the uploaded avatar", () -> add.findViewById(R.id.child_avatar_hintId).getVisibility() == View.GONE);

		((TextView) add.findViewById(R.id.child_nick_name_edittextId)).setText(nick);
		add.findViewById(R.id.child_relation_me_rid).performClick();
		confirmWheel(1);
		add.findViewById(R.id.child_sex_rid).performClick();
		confirmWheel(1);
		add.findViewById(R.id.child_birth_private_rid).performClick();
		// The birthday popup's first wheel is the year; the saved date shows the other wheels kept
		// today's month and day.
		confirmWheel(LocalDate.now().getYear() - 6);
		waitUntil("the abilities", () -> ((ViewGroup) add.findViewById(R.id.child_ability_layoutId)).getChildCount() == 4);
		clickText(add.findViewById(R.id.child_ability_layoutId), "科学探索");
	}

	/** Sets the popup's first wheel to the value and confirms. */
	private void confirmWheel(int value) {
		// The latest popup is the one the previous click opened, and the first child of its wheel
		// container is the NumberPicker being set.
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		((NumberPicker) ((ViewGroup) popup.getContentView().findViewById(com.rentalor.appformwork.R.id.fw_wheel_container))
				.getChildAt(0)).setValue(value);
		popup.getContentView().findViewById(com.rentalor.appformwork.R.id.fw_wheel_confirm).performClick();
	}

	private static String right(Activity activity, int item) {
		// The item's right-hand text shows the value chosen for that field.
		return ((app.velrario.me.common.view.RelativeHighUIItem) activity.findViewById(item)).getRightTextView().getText().toString();
	}
}
