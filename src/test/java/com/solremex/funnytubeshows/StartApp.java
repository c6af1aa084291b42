/*
 * Launches whatever activity the manifest names as launcher under Robolectric and runs it through
 * setup. It polls until the first tab's list shows rows, then prints the toolbar title, both tab
 * titles and each video's title, duration and description. It serves no answers itself, so rows
 * appear only if the server named by the proxy setting answers.
 */
package com.solremex.funnytubeshows;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.solremex.funnytubeshows.Clases.List_Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start, left out of the plain test run: starts the manifest's launcher under
 * Robolectric, against the server that the JVM's proxy setting names, and prints the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The cast throws ClassCastException if the launcher is not Activity_ListAll; setup() runs
        // create, start and resume so the views exist.
        Activity_ListAll main = (Activity_ListAll) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The list fills asynchronously, so reading it right after setup would print nothing;
        // waitFor fails the test on timeout.
        TestServer.waitFor(() -> videos(main) != null && videos(main).getCount() > 0);

        ViewPager pager = main.findViewById(R.id.viewpager);
        System.out.println("Toolbar: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        System.out.println("Tabs: " + pager.getAdapter().getPageTitle(0) + " | " + pager.getAdapter().getPageTitle(1));
        ListView videos = videos(main);
        for (int i = 0; i < videos.getCount(); i++) {
            List_Video video = (List_Video) videos.getItemAtPosition(i);
            System.out.println("  " + video.getTitle() + " (" + video.getDuration() + "): " + video.getDescription());
        }
    }

    static ListView videos(Activity_ListAll main) {
        return MainScreenTest.tabList(main, TabList_Framgments.class, R.id.tab_listView);
    }
}
