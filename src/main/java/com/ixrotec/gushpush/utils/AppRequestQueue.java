package com.ixrotec.gushpush.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue. Its dispatcher threads start once for the application,
 * not once per screen or request.
 */
public class AppRequestQueue {
    private static RequestQueue queue;
    private static Context application;

    public static synchronized RequestQueue get(Context context) {
        Context app = context.getApplicationContext();
        if (queue == null || application != app) {
            if (queue != null) {
                queue.stop();
            }
            application = app;
            queue = Volley.newRequestQueue(app);
        }
        return queue;
    }
}
