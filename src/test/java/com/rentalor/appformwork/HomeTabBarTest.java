/*
 * Runs a MainActivity subclass on a test application whose "tst" table maps Alpha and Beta to two
 * small fragments, so the tab uris in PACKAGE resolve to them. HomeActivity returns an empty
 * package URL and points the cached version and package at TestSettings, whose DATA holds PACKAGE
 * until a test overwrites it. Tests start the activity through start, then read the tab cells in
 * tab_contain and look fragments up by their full tab key. A third test checks the icon-token
 * helper on a plain TextView.
 */
package com.rentalor.appformwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.MetricAffectingSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.appformwork.base.BaseApplication;
import com.rentalor.appformwork.core.AppSettings;
import com.rentalor.appformwork.core.AppSettings.IntPreference;
import com.rentalor.appformwork.core.AppSettings.StringPreference;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager.IconicTypeface;
import com.rentalor.appformwork.view.TabCellWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The home shell: the tab bar of a MainActivity built from a framework package JSON, switching the
 * content between the fragments its tabs' mod://…_main_ keys name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeTabBarTest.TestApp.class)
public class HomeTabBarTest {

    /**
     * The whole key is also the tag that fragment looks the fragment up by; the names after
     * tst_main_ are entries of the registered "tst" table.
     */
    static final String KEY_A = "mod://tst_main_Alpha";
    static final String KEY_B = "mod://tst_main_Beta";

    /**
     * JSON written with single quotes: two tabs and focus 0, which the first test sees as cell 0
     * being selected on start.
     */
    static final String PACKAGE = "{'tabbar':{'height':50,'focus':0,'bg_color':'#FFFFFF','items':["
        + tab(0, KEY_A, "Alpha", "ICON_ICONS_FEATUREDLICK", "ICON_ICONS_FEATURED") + ","
        + tab(1, KEY_B, "Beta", "ICON_ICONS_BOOK_CLICK", "ICON_ICONS_BOOK")
        + "]}}";

    /**
     * Each tab gets two status entries, state 2 with the icon passed as selectedIcon and state 0
     * with the plain one; size, type and is_enable are fixed, and type 1 differs from the type-2
     * link item the second test inserts.
     */
    static String tab(int index, String uri, String text, String selectedIcon, String icon) {
        return "{'index':" + index + ",'uri':'" + uri + "','text':'" + text + "','size':10,'type':1,"
            + "'is_enable':1,'status':[{'state':2,'icon':'icon:///" + selectedIcon + "','text_color':'#32C980FF'},"
            + "{'state':0,'icon':'icon:///" + icon + "','text_color':'#666666FF'}]}";
    }

    public static class TestSettings extends AppSettings {
        private final SharedPreferences mPrefs;
        final IntPreference VER = new IntPreference(this, "fw_ver", 0);
        /**
         * While no value is stored, DATA yields PACKAGE, so a fresh preferences file already gives
         * the activity the two-tab package.
         */
        final StringPreference DATA = new StringPreference(this, "fw_data", PACKAGE);

        TestSettings(Context context) {
            mPrefs = context.getSharedPreferences("test_settings", Context.MODE_PRIVATE);
        }

        @Override
        public SharedPreferences getGlobalPreferences() {
            return mPrefs;
        }
    }

    public static class TestApp extends BaseApplication {
        private TestSettings mSettings;

        @Override
        public void onCreate() {
            super.onCreate();
            // getSettings hands out this one instance, so a value a test writes through DATA is
            // the one HomeActivity later reads.
            mSettings = new TestSettings(this);
        }

        @SuppressWarnings("unchecked")
        @Override
        public TestSettings getSettings() {
            return mSettings;
        }

        @Override
        public void registerMappings(Map<String, Map<String, String>> mappings) {
            Map<String, String> tst = new HashMap<String, String>();
            tst.put("Alpha", AlphaFragment.class.getName());
            tst.put("Beta", BetaFragment.class.getName());
            mappings.put("tst", tst);
        }
    }

    public static class HomeActivity extends MainActivity {
        @Override
        public String getFrameworkPackageUrl() {
            return "";
        }

        @Override
        public IntPreference getCacheFrameworkVer() {
            // The cast holds only because @Config makes TestApp the running application.
            return ((TestSettings) ((BaseApplication) getApplication()).getSettings()).VER;
        }

        @Override
        public StringPreference getCacheFrameworkPackeage() {
            return ((TestSettings) ((BaseApplication) getApplication()).getSettings()).DATA;
        }
    }

    public static class AlphaFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            TextView view = new TextView(inflater.getContext());
            view.setText("alpha page");
            view.setTag("page");
            return view;
        }
    }

    public static class BetaFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            TextView view = new TextView(inflater.getContext());
            view.setText("beta page");
            view.setTag("page");
            return view;
        }
    }

    private static HomeActivity start(Intent intent) {
        // setup drives the activity through create, start, resume and visible; idling the main
        // looper then runs what those steps posted, such as committed fragment changes, before any
        // check.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment fragment(HomeActivity activity, String key) {
        return activity.getSupportFragmentManager().findFragmentByTag(key);
    }

    private static TabCellWidget cell(HomeActivity activity, int index) {
        // Cells are found by child position in tab_contain, not by the JSON index: the link item
        // with index 9 in the second test is child 0.
        return (TabCellWidget) ((LinearLayout) activity.findViewById(R.id.tab_contain)).getChildAt(index);
    }

    @Test
    public void tabBarSwitchesTheContent() {
        HomeActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));

        LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.tab_contain);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Alpha", cell(activity, 0).getLableText().getText().toString());
        assertEquals("Beta", cell(activity, 1).getLableText().getText().toString());
        assertTrue(cell(activity, 0).isSelected());
        assertTrue(fragment(activity, KEY_A).isVisible());
        // Beta's fragment does not exist until its tab is first chosen.
        assertNull(fragment(activity, KEY_B));

        cell(activity, 1).performClick();
        // The click's effects are checked only after the looper runs what it queued.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(cell(activity, 1).isSelected());
        assertFalse(cell(activity, 0).isSelected());
        assertEquals(1, activity.getReader().getCurrSelectedIndex());
        assertTrue(fragment(activity, KEY_B).getView().isShown());
        // Alpha's fragment is still found by its tag after the switch; only its view is no longer
        // shown.
        assertFalse(fragment(activity, KEY_A).getView().isShown());
        assertEquals("beta page", ((TextView) fragment(activity, KEY_B).getView().findViewWithTag("page"))
            .getText().toString());

        cell(activity, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(fragment(activity, KEY_A).isVisible());
        assertFalse(fragment(activity, KEY_B).isVisible());
    }

    @Test
    public void defaultTabUriSelectsItsTabPastALinkCell() {
        TestApp app = (TestApp) RuntimeEnvironment.getApplication();
        // Puts a type-2 Link item ahead of Alpha, so the cells become Link, Alpha, Beta; the extra
        // then picks Beta, child 2, over the package's focus 0, and Alpha's fragment is never
        // made.
        app.getSettings().DATA.setValue(PACKAGE.replace("'items':[",
            "'items':[{'index':9,'uri':'mod://tst_page_Link','text':'Link','type':2},"));
        Intent intent = new Intent(app, HomeActivity.class);
        intent.putExtra(MainActivity.KEY_DEF_SELECT_TAB_URI, KEY_B);
        HomeActivity activity = start(intent);

        assertEquals("Link", cell(activity, 0).getLableText().getText().toString());
        assertTrue(cell(activity, 2).isSelected());
        assertFalse(cell(activity, 1).isSelected());
        assertTrue(fragment(activity, KEY_B).isVisible());
        assertNull(fragment(activity, KEY_A));
    }

    @Test
    public void iconTokensBecomeGlyphsAndUnknownNamesStay() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // For {name} tokens, a known icon name is replaced by one glyph character, while an
        // unknown one is left as typed with its braces.
        view.setText("{" + IcomoonIcon.ICON_1 + "} ok {NO_SUCH_ICON}");

        IconifyUtils.addIcons(IconicTypeface.ICOMOON, view);

        CharSequence text = view.getText();
        assertEquals(new String(Character.toChars(0xe613)) + " ok {NO_SUCH_ICON}", text.toString());
        // Exactly one font span covers the glyph at position 0.
        assertEquals(1, ((Spanned) text).getSpans(0, 1, MetricAffectingSpan.class).length);
    }
}
