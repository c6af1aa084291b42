/*
 * Each test builds Activity_ListAll against TestServer's answers. The requests and the tab
 * fragments arrive asynchronously, so the tests poll with waitFor instead of asserting straight
 * after setup. The helpers find a list inside a tab fragment's own view and read titles back out
 * of any adapter, so the tests compare what the list actually shows. controller is kept so a test
 * can later drive the screen through its lifecycle.
 */
package com.solremex.funnytubeshows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.solremex.funnytubeshows.Clases.List_Video;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    ActivityController<Activity_ListAll> controller;
    Activity_ListAll activity;

    @Before
    public void serve() throws Exception {
        TestServer.serveDefaults();
    }

    /**
     * Returns only once the Videos tab holds rows, which needs the settings answer, then the tabs,
     * then the videos answer.
     */
    ListView start() throws Exception {
        controller = Robolectric.buildActivity(Activity_ListAll.class).setup();
        activity = controller.get();
        TestServer.waitFor(() -> videos() != null && videos().getCount() > 0);
        return videos();
    }

    ListView videos() {
        return tabList(activity, TabList_Framgments.class, R.id.tab_listView);
    }

    /** The list in the given tab's own view, once the tabs are shown. */
    static ListView tabList(Activity_ListAll activity, Class<?> tab, int id) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a view yet are passed over, so this returns null until the tab has
            // been created; callers keep polling through that.
            if (tab.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(id);
            }
        }
        return null;
    }

    static List<String> titles(ListAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The cast assumes an adapter of List_Video items.
            titles.add(((List_Video) adapter.getItem(i)).getTitle());
        }
        return titles;
    }

    @Test
    public void startShowsBothTabsAndTakesTheSettings() throws Exception {
        TestServer.settings("Facebook", "False");
        start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Funny Tube Show", toolbar.getTitle());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals("Videos", pager.getAdapter().getPageTitle(0));
        assertEquals("Playlists", pager.getAdapter().getPageTitle(1));
        assertEquals("Facebook", Activity_ListAll.r_rservice);
        assertEquals("ban-1", Activity_ListAll.r_rcpban);
        assertEquals("int-1", Activity_ListAll.r_rcpintr);
        assertEquals("False", Activity_ListAll.r_astatus);
    }

    @Test
    public void videosTabShowsServedRowsSkippingAnIncompleteElement() throws Exception {
        // Three elements with the middle one missing fields: two rows are expected, and the row
        // for funny cat shows the title as Funny cat.
        TestServer.answers.put(TestServer.VIDEOS, "[" + TestServer.video("1", "funny cat", "cat1")
                + ",{\"Hid\":\"2\",\"Htitle\":\"no time\"}," + TestServer.video("3", "dog", "dog1") + "]");
        ListView list = start();
        assertEquals(2, list.getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Funny cat", ((TextView) row.findViewById(R.id.litem_titl)).getText().toString());
        assertEquals("1:01", ((TextView) row.findViewById(R.id.litem_time)).getText().toString());
        assertEquals("About funny cat", ((TextView) row.findViewById(R.id.litem_detil)).getText().toString());
        assertEquals("cat1", ((TextView) row.findViewById(R.id.litem_yid)).getText().toString());
    }

    @Test
    public void searchKeepsMatchingTitlesAndAnEmptyQueryRestoresAll() throws Exception {
        ListView list = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The menu may not be built yet when start returns, so the test waits for the search item.
        TestServer.waitFor(() -> toolbar.getMenu().findItem(R.id.search) != null);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();

        // Upper-case CAT matches because the filter lowercases both sides; two of the default
        // titles match, in list order.
        search.setQuery("CAT", false);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(List.of("Funny cat", "Cat piano"), titles(list.getAdapter()));

        search.setQuery("", false);
        // An empty query brings back all three default videos.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 3);
    }

    @Test
    public void pullToRefreshReshufflesWithoutANewRequest() throws Exception {
        ListView list = start();
        List<String> before = titles(list.getAdapter());
        SwipeRefreshLayout pull = activity.findViewById(R.id.pullToRefresh);
        // The listener is private inside SwipeRefreshLayout, so reflection fetches it to fire a
        // refresh as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();

        List<String> after = titles(list.getAdapter());
        // Both lists are sorted, so only the set of titles is compared and the order may change.
        Collections.sort(before);
        Collections.sort(after);
        assertEquals(before, after);
        // One hit means the refresh reused the loaded data instead of asking the server again.
        assertEquals(1, (int) TestServer.hits.get(TestServer.VIDEOS));
        assertTrue(!pull.isRefreshing());
    }

    @Test
    public void noNetworkShowsTheAlertAndOkClosesTheScreen() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how no connection looks to ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity = Robolectric.buildActivity(Activity_ListAll.class).setup().get();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("No Network Connection",
                ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The count is null, not 0, because the videos address was never requested.
        assertEquals(null, TestServer.hits.get(TestServer.VIDEOS));

        ((AlertDialog) alert).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button is the OK one, and the screen finishes once its click is handled.
        TestServer.waitFor(activity::isFinishing);
    }

    @Test
    public void drawerOpensFavouritesAndHomeIsCheckedAgainOnReturn() throws Exception {
        start();
        ListView drawer = activity.findViewById(R.id.left_drawer);
        // Clicking row 1 opens Favourites and also leaves that row checked.
        drawer.performItemClick(drawer.getAdapter().getView(1, null, drawer), 1, 1);
        assertEquals(Activity_Favourits.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, drawer.getCheckedItemPosition());

        // A full stop and restart brings the screen back to the foreground, where Home is expected
        // to be checked again.
        controller.pause().stop().restart().start().resume();
        assertEquals(0, drawer.getCheckedItemPosition());
    }
}
