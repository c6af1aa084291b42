/*
 * Lists the saved favourites from AddToFavourite in a ListView, reusing the activity_pllistall
 * layout. FillFavList rebuilds the list in onCreate and again on every onResume, so entries
 * removed in Activity_Dettaills are gone on return. A tapped row's visible title, duration,
 * description and yid are sent as extras to Activity_Dettaills, which needs no thumb extra for
 * this. A banner ad is added by the same r_rservice test used elsewhere, without an interstitial.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.solremex.funnytubeshows.Clases.AddToFavourite;
import com.solremex.funnytubeshows.Clases.FavouriteList_Adapter;

public class Activity_Favourits extends AppCompatActivity {
    AddToFavourite addtoFavourit;
    ProgressBar progress_tbBar;
    TextView not_found;
    private FavouriteList_Adapter favListAdapter;
    ListView list_View;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pllistall);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Favourites");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        list_View = findViewById(R.id.tab_listView);
        not_found = findViewById(R.id.not_found);
        progress_tbBar = findViewById(R.id.tab_progressBar);
        FillFavList();
        // Hidden right away, since the list is filled synchronously in the line before.
        progress_tbBar.setVisibility(View.INVISIBLE);
        list_View.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Values are read back from the row's TextViews, so the row layout must contain
                // all four ids and the extras match whatever text the adapter bound there.
                String title = ((TextView) view.findViewById(R.id.litem_titl)).getText().toString();
                String duration = ((TextView) view.findViewById(R.id.litem_time)).getText().toString();
                String desc = ((TextView) view.findViewById(R.id.litem_detil)).getText().toString();
                String yid = ((TextView) view.findViewById(R.id.litem_yid)).getText().toString();
                Intent i = new Intent(getApplicationContext(), Activity_Dettaills.class);
                i.putExtra("title", title);
                i.putExtra("duration", duration);
                i.putExtra("desc", desc);
                i.putExtra("yid", yid);
                startActivity(i);
            }
        });


        View adContainer = findViewById(R.id.adView);

        // Same banner setup as the detail screen; no interstitial is created, so no ad is shown on
        // leaving.
        if (Activity_ListAll.r_rservice.equals("Facebook"))
        {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getApplicationContext(),Activity_ListAll.r_rcpban, AdSize.BANNER_HEIGHT_50);
            ((RelativeLayout)adContainer).addView(adView);
            adView.loadAd();

        }else {
            com.google.android.gms.ads.AdView adViewgb = new com.google.android.gms.ads.AdView(this);
            adViewgb.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            adViewgb.setAdUnitId(Activity_ListAll.r_rcpban);
            ((RelativeLayout)adContainer).addView(adViewgb);
            AdRequest adRequest = new AdRequest.Builder().build();
            adViewgb.loadAd(adRequest);
        }



    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the screen so the list reflects favourites changed elsewhere.
        FillFavList();
    }
    /**
     * Each call closes the previous cursor and helper, then creates a fresh AddToFavourite and
     * adapter. An empty result hides the list and shows not_found.
     */
    public void FillFavList(){
        // favListAdapter is null only on the first call, so nothing is closed then; later calls
        // release the old cursor and helper before replacing them.
        if (favListAdapter != null) {
            favListAdapter.getCursor().close();
            addtoFavourit.close();
        }
        addtoFavourit =new AddToFavourite(this);
        favListAdapter = new FavouriteList_Adapter(this,addtoFavourit.getAll());
        list_View.setAdapter(favListAdapter);
        // With zero rows the list is hidden and not_found shown instead.
        if (favListAdapter.getCount()!=0){
            list_View.setVisibility(View.VISIBLE);
            not_found.setVisibility(View.GONE);
        }else {
            list_View.setVisibility(View.GONE);
            not_found.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish() is used rather than onBackPressed.
                finish();
                break;
        }
        return true;
    }
}
