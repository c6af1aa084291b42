/*
 * Tests the Playlists tab and the playlist screen against TestServer, which gets two extra
 * playlist answers: pid 8 with one video and pid 9 empty. tap is shared with DetailsTest: it
 * builds a real row through the adapter and clicks it, so handlers that read text from the row get
 * the bound values.
 */
package com.solremex.funnytubeshows;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    @Before
    public void serve() throws Exception {
        TestServer.serveDefaults();
        TestServer.answers.put("funnyv-api-plvideos.php?app_id=1&pid=8",
                "[" + TestServer.video("2", "dog dance", "dog1") + "]");
        // An empty array is an answer, not an error, so the screen takes the empty-answer path.
        TestServer.answers.put("funnyv-api-plvideos.php?app_id=1&pid=9", "[]");
    }

    static View tap(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // The position doubles as the id, matching List_VideoAdapter's ids.
        list.performItemClick(row, position, position);
        return row;
    }

    static ListView playlists(Activity_ListAll main) {
        // The Playlists tab keeps its list under a different id than the Videos tab does.
        return MainScreenTest.tabList(main, TabPlaylist_Framgments.class, R.id.tab_PlistView);
    }

    @Test
    public void playlistsTabShowsPlaylistsAndATapOpensOne() throws Exception {
        Activity_ListAll main = Robolectric.buildActivity(Activity_ListAll.class).setup().get();
        // The default answers hold two playlists, and row 1 is Dogs with pid 8.
        TestServer.waitFor(() -> playlists(main) != null && playlists(main).getCount() == 2);
        ListView playlists = playlists(main);
        View row = tap(playlists, 1);
        assertEquals("Dogs", ((TextView) row.findViewById(R.id.plitem_titl)).getText().toString());

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_PLListAll.class.getName(), opened.getComponent().getClassName());
        assertEquals("8", opened.getStringExtra("pid"));
        assertEquals("Dogs", opened.getStringExtra("ptitle"));
    }

    Activity_PLListAll open(String pid) {
        // ptitle is fixed to Dogs for any pid, since only the toolbar title uses it.
        Intent intent = new Intent().putExtra("pid", pid).putExtra("ptitle", "Dogs");
        return Robolectric.buildActivity(Activity_PLListAll.class, intent).setup().get();
    }

    @Test
    public void playlistScreenShowsItsVideosAndATapOpensDetails() throws Exception {
        Activity_PLListAll screen = open("8");
        ListView list = screen.findViewById(R.id.tab_listView);
        // Waits for the pid 8 answer to fill its one row.
        TestServer.waitFor(() -> list.getCount() == 1);
        assertEquals("Dogs", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        tap(list, 0);

        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Dettaills.class.getName(), details.getComponent().getClassName());
        // The served title dog dance arrives capitalized, as it does on the Videos tab.
        assertEquals("Dog dance", details.getStringExtra("title"));
        assertEquals("1:02", details.getStringExtra("duration"));
        assertEquals("About dog dance", details.getStringExtra("desc"));
        assertEquals("dog1", details.getStringExtra("yid"));
    }

    @Test
    public void anEmptyPlaylistShowsNotFound() throws Exception {
        Activity_PLListAll screen = open("9");
        View notFound = screen.findViewById(R.id.not_found);
        // pid 9 answers with an empty array, so the list hides and not_found shows.
        TestServer.waitFor(() -> notFound.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.tab_listView).getVisibility());
    }
}
