/*
 * Builds a Facebook Audience Network interstitial and starts loading it as soon as the object is
 * constructed, using the placement id held in Activity_ListAll.r_rcpintr. showAds displays it only
 * once loading has finished. The listener ignores every event, so nothing reloads the ad after it
 * is dismissed or fails.
 */
package com.solremex.funnytubeshows.Clases;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.solremex.funnytubeshows.Activity_ListAll;

public class FBInterAds {

    InterstitialAd facebookInterstitialAds;

    public FBInterAds(Context context) {
        facebookInterstitialAds = new InterstitialAd(context, Activity_ListAll.r_rcpintr);
        facebookInterstitialAds.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        facebookInterstitialAds.loadAd();
    }

    public void showAds() {
        // Before loading completes, or after a failed load, this call does nothing.
        if (facebookInterstitialAds.isAdLoaded()) {
            facebookInterstitialAds.show();
        }
    }

}
