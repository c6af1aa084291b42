/*
 * Creates one started request queue on first use and hands every later request to it; the cache
 * lives in a volley folder under the app's cache directory.
 */
package com.solremex.funnytubeshows.Clases;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The app's one Volley queue, shared by every screen that asks the server.
 */
public class Singelton_Volly {

    private static Singelton_Volly mInstance;
    private RequestQueue requestQueue;

    private Singelton_Volly(Context context) {
        // Built as Volley.newRequestQueue builds it, without that class's HttpClient path.
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        requestQueue.start();
    }

    /**
     * Synchronized, so two threads calling at the same first moment cannot build two queues.
     */
    public static synchronized Singelton_Volly getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new Singelton_Volly(context);
        }
        return mInstance;
    }

    public <T> void addToRequestque(Request<T> request) {
        requestQueue.add(request);
    }
}
