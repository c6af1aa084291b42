/*
 * Wraps a Google Mobile Ads interstitial kept in a static field, so the static ShowAd is meant to
 * run after some instance's LoadAd. Each time the ad is closed, a new ad is requested, so one is
 * usually ready for the next ShowAd.
 */
package com.solremex.funnytubeshows.Clases;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solremex.funnytubeshows.Activity_ListAll;

public class InterAds {

    Context ad_contxt;
    static InterstitialAd inter_ads;

    public void LoadAd(Context context) {
        ad_contxt = context;

        // Each LoadAd call replaces the shared ad, so the most recent context's ad is the one
        // shown.
        inter_ads = new InterstitialAd(ad_contxt);
        inter_ads.setAdUnitId(Activity_ListAll.r_rcpintr);
        AdRequest adrequest = new AdRequest.Builder().build();
        inter_ads.loadAd(adrequest);
        inter_ads.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adrequest = new AdRequest.Builder().build();
                inter_ads.loadAd(adrequest);
            }
        });
    }

    public static void ShowAd() {
        // Until the current ad reports that it has loaded, ShowAd shows nothing.
        if (inter_ads.isLoaded()) {
            inter_ads.show();
        }
    }

}
