/*
 * Shows one video's details, taken from the launching intent's title, duration, desc and yid
 * extras. It loads the video's thumbnail from img.youtube.com by yid and adds a banner ad whose
 * network depends on Activity_ListAll.r_rservice. The action-bar star adds the video to or removes
 * it from the AddToFavourite store. The extras are kept in static fields that the play button's
 * listener and the menu callbacks read later. onCreateOptionsMenu must run before
 * onOptionsItemSelected, because it stores the menu whose icon the latter changes. onBackPressed
 * shows the interstitial helper that onCreate built for the same network.
 */
package com.solremex.funnytubeshows;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.solremex.funnytubeshows.Clases.AddToFavourite;
import com.solremex.funnytubeshows.Clases.FBInterAds;
import com.solremex.funnytubeshows.Clases.InterAds;

public class Activity_Dettaills extends AppCompatActivity {

    ProgressBar progress_dt;
    Button btnplay;
    /**
     * Set from intent extras in onCreate and read afterwards by the click listener and the menu
     * callbacks; being static, they hold the values of the detail screen created most recently.
     */
    private static String K_title;
    private static String K_duration;
    private static String K_desc;
    private static String K_yid;
    private static String K_thumb;
    ImageView K_image;
    TextView txtktitle;
    TextView txtkdisc;
    /**
     * Assigned in onCreateOptionsMenu; onOptionsItemSelected uses it to swap the favourite icon.
     */
    private Menu mOptionsMenu;
    AddToFavourite addFav;

    /**
     * Only one of these two is created, chosen by the r_rservice test in onCreate; onBackPressed
     * repeats the same test to pick which one to show.
     */
    InterAds interAds;
    FBInterAds fbInterAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dettaills);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Funny Tube Show");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Cast to RelativeLayout below, so the layout's adView must be a RelativeLayout or a
        // ClassCastException is thrown.
        View adContainer = findViewById(R.id.adView);

        // Compared with "Facebook" case-sensitively; any other value, such as "Admob" or
        // "facebook", takes the AdMob branch.
        if (Activity_ListAll.r_rservice.equals("Facebook"))
        {
            // r_rcpban serves as the placement ID here and as the ad unit ID in the other branch.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getApplicationContext(),Activity_ListAll.r_rcpban, AdSize.BANNER_HEIGHT_50);
            ((RelativeLayout)adContainer).addView(adView);
            adView.loadAd();
            fbInterAds= new FBInterAds(getApplicationContext());
        }else {
            com.google.android.gms.ads.AdView adViewgb = new com.google.android.gms.ads.AdView(this);
            adViewgb.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            adViewgb.setAdUnitId(Activity_ListAll.r_rcpban);
            ((RelativeLayout)adContainer).addView(adViewgb);
            AdRequest adRequest = new AdRequest.Builder().build();
            adViewgb.loadAd(adRequest);
            interAds = new InterAds();
        }




        txtktitle =findViewById(R.id.txtTitle);
        txtkdisc =findViewById(R.id.txtDisc);
        K_image = findViewById(R.id.imgDescription);
        btnplay = findViewById(R.id.button_play);
        addFav = new AddToFavourite(this);
        progress_dt=findViewById(R.id.progress_dt);

        Intent intent = getIntent();
        K_title = intent.getStringExtra("title");
        K_duration = intent.getStringExtra("duration");
        K_desc = intent.getStringExtra("desc");
        K_yid = intent.getStringExtra("yid");
        K_thumb = intent.getStringExtra("thumb");
        RequestOptions options = new RequestOptions()
                .centerCrop();
        String thumbUrl="https://img.youtube.com/vi/"+K_yid+"/0.jpg";
        // Both callbacks hide the spinner so it disappears whether or not the image loads;
        // returning false lets Glide still handle the result on the target.
        Glide.with(this).load(thumbUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progress_dt.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progress_dt.setVisibility(View.GONE);
                return false;
            }
        }).apply(options).into(K_image);
        txtktitle.setText(K_title);
        txtkdisc.setText(K_desc);
        btnplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the exact string "True" opens Activity_PlayY; every other value opens
                // Activity_DspImg, and both receive only the yid.
                if(Activity_ListAll.r_astatus.equals("True")){
                    Intent pintent = new Intent(getApplicationContext(), Activity_PlayY.class);
                    pintent.putExtra("yid", K_yid);
                    startActivity(pintent);
                }else{
                    Intent pintent = new Intent(getApplicationContext(), Activity_DspImg.class);
                    pintent.putExtra("yid", K_yid);
                    startActivity(pintent);
                }


            }
        });


    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            case R.id.favourite:
                // Acts as a toggle keyed by yid: a stored entry is removed and the icon set to
                // favorite_border, otherwise all four fields are stored and the filled icon is
                // set.
                if(addFav.isFavourite(K_yid))
                {
                    addFav.removeToFav(K_yid);
                    mOptionsMenu.findItem(R.id.favourite).setIcon(R.drawable.favorite_border);
                    Toast.makeText(this, "Remove From Favourite", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    addFav.addToFav(K_title,K_yid,K_duration,K_desc);
                    mOptionsMenu.findItem(R.id.favourite).setIcon(R.drawable.favorite);
                    Toast.makeText(this, "Added To Favourite", Toast.LENGTH_SHORT).show();
                }
                break;
            // The up arrow enabled in onCreate goes through onBackPressed, so the interstitial is
            // shown here too.
            case android.R.id.home:
                onBackPressed();
                break;
        }

        // Returns true for every item, including ones not matched above.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        mOptionsMenu=menu;
        getMenuInflater().inflate(R.menu.favourite_menu, menu);
        // Marks an already saved video with the filled icon; otherwise the icon from
        // favourite_menu stays.
        if(addFav.isFavourite(K_yid))
        {
            mOptionsMenu.findItem(R.id.favourite).setIcon(R.drawable.favorite);
        }
        return super.onCreateOptionsMenu(menu);
    }

  @Override
    public void onBackPressed()
    {
      // The activity finishes first, then the interstitial is shown on top of the previous screen.
      super.onBackPressed();
      if (Activity_ListAll.r_rservice.equals("Facebook"))
      {
          fbInterAds.showAds();
      }
      else
      {
          interAds.ShowAd();
      }

    }
}
