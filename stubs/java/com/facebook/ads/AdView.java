// Stand-in for the Facebook Audience Network SDK (not served by any registry): only what the app calls.
// A banner is an empty view: no ad is fetched.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
