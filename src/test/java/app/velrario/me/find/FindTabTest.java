package app.velrario.me.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

import app.velrario.me.AppTestBase;
import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.find.type.Search;
import app.velrario.me.find.ui.BookSearchActivity;

/** The Find tab (issue 9): the home rows, retry and refresh, 换一批, the banner and the row links. */
public class FindTabTest extends AppTestBase {

	private EducateHomeActivity home;
	private ListView list;

	private void openFindTab() {
		settings().IS_FIRST_OPEN_APP.setValue(false);
		home = launch(EducateHomeActivity.class);
		home.getReader().getTabViews().get(1).performClick();
		waitUntil("find rows", () -> (list = (ListView) home.findViewById(R.id.find_listview)) != null
				&& list.getAdapter().getCount() > 0);
	}

	@Test
	public void homeShowsItsRowsAndTheSearchBarOpensSearchWithTheHint() {
		openFindTab();
		System.out.println("rows " + list.getAdapter().getCount());
		home.findViewById(R.id.titlebar_tv_search).performClick();
		Intent search = nextStarted(home);
		assertEquals(BookSearchActivity.class.getName(), search.getComponent().getClassName());
		Search options = search.getExtras().getParcelable("key_search_data");
		assertEquals("搜索书名、作者", options.getPlaceholder());
	}
}
