/*
 * Robolectric tests of the details screen and the screens it opens, each run against TestServer's
 * default answers. The settings are static fields on Activity_ListAll, so each test writes the
 * fields it depends on before it builds a screen. details() builds the screen with a fixed video
 * and drains the main looper so that posted work has run before any assertion.
 */
package com.solremex.funnytubeshows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solremex.funnytubeshows.Clases.AddToFavourite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Before
    public void serve() throws Exception {
        TestServer.serveDefaults();
    }

    static Intent video() {
        return new Intent().putExtra("title", "Funny cat").putExtra("duration", "1:01")
                .putExtra("desc", "About funny cat").putExtra("yid", "cat1");
    }

    Activity_Dettaills details() {
        Activity_Dettaills activity = Robolectric.buildActivity(Activity_Dettaills.class, video()).setup().get();
        // Idling the main looper runs work posted during setup before the caller checks any views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void detailsShowTheVideoAndTheChosenBanner() {
        Activity_ListAll.r_rservice = "Google";
        Activity_Dettaills activity = details();
        assertEquals("Funny cat", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("About funny cat", ((TextView) activity.findViewById(R.id.txtDisc)).getText().toString());
        RelativeLayout ad = activity.findViewById(R.id.adView);
        // The banner is the container's first child, added by the details screen according to
        // r_rservice.
        assertTrue(ad.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        Activity_ListAll.r_rservice = "Facebook";
        ad = details().findViewById(R.id.adView);
        assertTrue(ad.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void favouriteMenuSavesAndRemovesTheVideo() {
        Activity_ListAll.r_rservice = "Google";
        Activity_Dettaills activity = details();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // A second AddToFavourite on the same context sees what the menu click stored, so it
        // checks the saved state independently of the screen.
        AddToFavourite favourites = new AddToFavourite(activity);

        // The first click adds the video and shows the filled icon; the second removes it and
        // restores the border icon.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.favourite));
        assertTrue(favourites.isFavourite("cat1"));
        assertEquals("Added To Favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite,
                shadowOf(toolbar.getMenu().findItem(R.id.favourite).getIcon()).getCreatedFromResId());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.favourite));
        assertFalse(favourites.isFavourite("cat1"));
        assertEquals("Remove From Favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite_border,
                shadowOf(toolbar.getMenu().findItem(R.id.favourite).getIcon()).getCreatedFromResId());
    }

    @Test
    public void playOpensThePlayerOnlyWhenAllowed() {
        // r_astatus is read at click time: after the value changes to False, the same screen opens
        // the image screen instead of the player.
        Activity_ListAll.r_astatus = "True";
        Activity_Dettaills activity = details();
        activity.findViewById(R.id.button_play).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_PlayY.class.getName(), play.getComponent().getClassName());
        assertEquals("cat1", play.getStringExtra("yid"));
        // The player is built from the very intent the click started, which checks that the id
        // reaches the embed URL.
        ViewGroup content = Robolectric.buildActivity(Activity_PlayY.class, play).setup().get()
                .findViewById(android.R.id.content);
        WebView web = (WebView) content.getChildAt(0);
        assertEquals("https://www.youtube.com/embed/cat1", shadowOf(web).getLastLoadedUrl());

        Activity_ListAll.r_astatus = "False";
        activity.findViewById(R.id.button_play).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_DspImg.class.getName(), image.getComponent().getClassName());
        assertEquals("cat1", image.getStringExtra("yid"));
    }

    @Test
    public void favouritesScreenListsSavedVideosAndATapOpensDetails() {
        Activity_Favourits empty = Robolectric.buildActivity(Activity_Favourits.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.not_found).getVisibility());

        new AddToFavourite(RuntimeEnvironment.getApplication()).addToFav("Funny cat", "cat1", "1:01", "About funny cat");
        Activity_Favourits activity = Robolectric.buildActivity(Activity_Favourits.class).setup().get();
        ListView list = activity.findViewById(R.id.tab_listView);
        assertEquals(1, list.getCount());
        // The tap builds the row through the adapter, so the handler reads the row's text, and all
        // four extras must match those of video().
        PlaylistTest.tap(list, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Dettaills.class.getName(), opened.getComponent().getClassName());
        for (String key : new String[]{"title", "duration", "desc", "yid"}) {
            assertEquals(video().getStringExtra(key), opened.getStringExtra(key));
        }
    }

    @Test
    public void leavingDetailsFinishesWithEitherProvider() throws Exception {
        for (String service : new String[]{"Facebook", "Google"}) {
            // Each pass serves the provider under test and allows playing.
            TestServer.settings(service, "True");
            // r_rservice is cleared first, so the wait ends only when this pass's settings answer
            // arrives and not on a value left over from the previous pass.
            Activity_ListAll.r_rservice = "";
            Robolectric.buildActivity(Activity_ListAll.class).setup();
            TestServer.waitFor(() -> Activity_ListAll.r_rservice.equals(service));
            Activity_Dettaills activity = details();
            // Back must finish the screen whichever provider the main screen stored.
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }
}
