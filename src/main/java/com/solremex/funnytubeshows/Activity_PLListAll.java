/*
 * Sets the toolbar to the playlist's title with an up arrow, wires the list to an adapter over
 * pl_arrayList, adds a banner from the provider the main screen stored, then asks the server for
 * the playlist. The answer appends to the same list the adapter reads, so a single
 * notifyDataSetChanged shows every row at once. The progress bar hides on an answer or an error;
 * not_found shows only for an empty answer.
 */
package com.solremex.funnytubeshows;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.solremex.funnytubeshows.Clases.List_Video;
import com.solremex.funnytubeshows.Clases.List_VideoAdapter;
import com.solremex.funnytubeshows.Clases.Singelton_Volly;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Lists the videos of one playlist, from the extras "pid" and "ptitle". A tap opens
 * Activity_Dettaills as the Videos tab does.
 */
public class Activity_PLListAll extends AppCompatActivity {

    ListView list_View;
    List_VideoAdapter List_Adapter;
    /**
     * This screen owns the list and shares it with List_Adapter, which reads it directly; only
     * getData adds to it.
     */
    ArrayList<List_Video> pl_arrayList;
    ProgressBar progress_tbBar;
    TextView not_found;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pllistall);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("ptitle"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        list_View = findViewById(R.id.tab_listView);
        not_found = findViewById(R.id.not_found);
        progress_tbBar = findViewById(R.id.tab_progressBar);
        pl_arrayList = new ArrayList<>();
        List_Adapter = new List_VideoAdapter(this, R.layout.listview_item, pl_arrayList);
        list_View.setAdapter(List_Adapter);

        // The extras are copied from the tapped row's TextViews, not from the List_Video, so they
        // carry whatever text getView wrote into that row, yid included.
        list_View.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getApplicationContext(), Activity_Dettaills.class);
                i.putExtra("title", ((TextView) view.findViewById(R.id.litem_titl)).getText().toString());
                i.putExtra("duration", ((TextView) view.findViewById(R.id.litem_time)).getText().toString());
                i.putExtra("desc", ((TextView) view.findViewById(R.id.litem_detil)).getText().toString());
                i.putExtra("yid", ((TextView) view.findViewById(R.id.litem_yid)).getText().toString());
                startActivity(i);
            }
        });

        View adContainer = findViewById(R.id.adView);
        // r_rservice and r_rcpban hold whatever the main screen last stored; if that screen's
        // settings never answered, both are empty and the Google branch runs with an empty unit
        // id.
        if (Activity_ListAll.r_rservice.equals("Facebook")) {
            // The Facebook banner has a fixed 50dp height; the Google one below uses the smart
            // size, which adapts to the screen width.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getApplicationContext(), Activity_ListAll.r_rcpban, AdSize.BANNER_HEIGHT_50);
            ((RelativeLayout) adContainer).addView(adView);
            adView.loadAd();
        } else {
            com.google.android.gms.ads.AdView adViewgb = new com.google.android.gms.ads.AdView(this);
            adViewgb.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            adViewgb.setAdUnitId(Activity_ListAll.r_rcpban);
            ((RelativeLayout) adContainer).addView(adViewgb);
            adViewgb.loadAd(new AdRequest.Builder().build());
        }

        getData(getIntent().getStringExtra("pid"));
    }

    /**
     * Loads the playlist's videos; an element missing a key is skipped alone. With none,
     * not_found shows instead of the list.
     */
    public void getData(String pid) {
        JsonArrayRequest request = new JsonArrayRequest("http://videos.example/FunnyVideo/funnyv-api-plvideos.php?app_id=1&pid=" + pid,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                pl_arrayList.add(List_Video.fromJson(response.getJSONObject(i)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        List_Adapter.notifyDataSetChanged();
                        progress_tbBar.setVisibility(View.GONE);
                        // The check runs after the loop, so an answer whose every element failed
                        // to parse also counts as empty and shows not_found.
                        if (pl_arrayList.isEmpty()) {
                            list_View.setVisibility(View.GONE);
                            not_found.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On an error the list stays visible but empty and not_found stays hidden; only
                // the toast tells the user that loading failed.
                progress_tbBar.setVisibility(View.GONE);
                Toast.makeText(list_View.getContext(), "Could not load videos", Toast.LENGTH_SHORT).show();
            }
        });

        // The request goes on the app's shared queue; Volley calls the listeners on the main
        // thread, so they can touch views directly.
        Singelton_Volly.getInstance(this).addToRequestque(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen and returns to whichever screen started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every item is reported as handled, even items other than up.
        return true;
    }
}
