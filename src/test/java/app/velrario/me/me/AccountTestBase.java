package app.velrario.me.me;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.velrario.me.AppTestBase;
import app.velrario.me.EducateHomeActivity;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.find.type.DBBookData;

import com.rentalor.appformwork.type.TabItemMaterial;

/** The 我的 tab as a person reaches it, and the taps the account and settings tests share. */
abstract class AccountTestBase extends AppTestBase {

	/** The home, kept to bring it back to the front (onResume) after another screen. */
	ActivityController<EducateHomeActivity> home;

	/** Opens the home on its first tab, then taps 我的. */
	EducateHomeActivity openMeTab() {
		home = Robolectric.buildActivity(EducateHomeActivity.class).setup();
		for (View tab : home.get().getReader().getTabViews()) {
			if ("mod://qsg_main_Me".equals(((TabItemMaterial) tab.getTag()).getUri())) {
				tab.performClick();
			}
		}
		settle();
		return home.get();
	}

	/** The local cart store, holding one book. */
	BookCartProviderService cartWithABook() {
		BookCartProviderService cart = BookCartProviderService.getDBServiceInstance(app());
		DBBookData book = new DBBookData();
		book.volumeId = "1";
		cart.saveSource(book);
		return cart;
	}

	/** A person comes back to the home. */
	void backToHome() {
		home.pause().resume();
		settle();
	}

	/** Taps the view and returns the intent of the screen it starts, checked to be `type`. */
	Intent opens(Activity on, int id, Class<? extends Activity> type) {
		return opens(on, on.findViewById(id), type);
	}

	Intent opens(Activity on, View view, Class<? extends Activity> type) {
		view.performClick();
		Intent next = nextStarted(on);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Taps the view and starts the screen it opens. */
	<T extends Activity> T open(Activity on, int id, Class<T> type) {
		return launch(type, opens(on, id, type));
	}

	static String text(Activity on, int id) {
		return ((TextView) on.findViewById(id)).getText().toString();
	}

	static void type(Activity on, int id, String text) {
		((TextView) on.findViewById(id)).setText(text);
	}

}
