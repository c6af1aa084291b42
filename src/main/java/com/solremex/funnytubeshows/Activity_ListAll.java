/*
 * Builds the toolbar, the drawer toggle and the drawer list at once, then waits on a single
 * settings request before it gives the pager its adapter and the drawer its click handler. The
 * four static fields it fills are read by other screens to choose the banner and interstitial
 * provider and to decide whether play is allowed, so they hold the last answer for as long as the
 * process lives. showTabs runs on success, on a parse failure and on a network error alike, so the
 * tabs always appear; only the settings values differ.
 */
package com.solremex.funnytubeshows;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.solremex.funnytubeshows.Clases.InterAds;
import com.solremex.funnytubeshows.Clases.Singelton_Volly;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen: the Videos and Playlists tabs and the navigation drawer. It loads the app's
 * settings from the server; the tabs appear once they have answered, so the interstitial is
 * loaded before any details screen can open.
 */
public class Activity_ListAll extends AppCompatActivity {

    // Ad provider ("Facebook" or any other for Google), banner and interstitial ids, and "True"
    // when videos may be played.
    public static String r_rservice = "";
    /**
     * All four start empty, so if no answer arrives the provider stays empty, which the provider
     * checks here treat as Google, and play is not allowed.
     */
    public static String r_rcpban = "";
    public static String r_rcpintr = "";
    public static String r_astatus = "";

    DrawerLayout mDrawerLayout;
    ListView mDrawerList;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Funny Tube Show");
        setSupportActionBar(toolbar);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        mDrawerList = findViewById(R.id.left_drawer);
        mDrawerList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1,
                new String[]{"Home", "Favourites"}));
        viewPager = findViewById(R.id.viewpager);

        getSettings();
    }

    /**
     * Marks drawer row i as checked; row 0 is Home and row 1 Favourites, as the adapter built in
     * onCreate orders them.
     */
    public void SetNavItemChecked(int i) {
        mDrawerList.setItemChecked(i, true);
    }

    /**
     * Reads the settings; on an answer or an error alike it loads the interstitial and shows the
     * tabs and the drawer's items.
     */
    public void getSettings() {
        JsonArrayRequest request = new JsonArrayRequest("http://videos.example/FunnyVideo/funnyv-api-setting.php?app_id=1",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Only the first element is read. An empty array throws here, and a
                            // missing key stops the reads after it, so fields read earlier keep
                            // their new values while the rest keep their old ones.
                            JSONObject jsonObject = response.getJSONObject(0);
                            r_rservice = jsonObject.getString("rservice");
                            r_rcpban = jsonObject.getString("rcpban");
                            r_rcpintr = jsonObject.getString("rcpintr");
                            r_astatus = jsonObject.getString("astatus");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This call sits outside the try, so the tabs appear even when parsing
                        // fails.
                        showTabs();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showTabs();
            }
        });

        Singelton_Volly.getInstance(this).addToRequestque(request);
    }

    void showTabs() {
        // An empty provider, from no answer or an error, is not Facebook, so the Google
        // interstitial is loaded in that case too.
        if (!r_rservice.equals("Facebook")) {
            new InterAds().LoadAd(this);
        }

        // Videos is page 0 and Playlists page 1; getItem builds a new fragment for whichever page
        // it is asked for.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new TabList_Framgments() : new TabPlaylist_Framgments();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Videos" : "Playlists";
            }
        });

        // The drawer reacts to taps only once settings have answered. Row 1 opens Favourites; any
        // other row, which is Home, returns the pager to Videos.
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDrawerLayout.closeDrawers();
                if (position == 1) {
                    startActivity(new Intent(Activity_ListAll.this, Activity_Favourits.class));
                } else {
                    viewPager.setCurrentItem(0);
                }
            }
        });
    }
}
