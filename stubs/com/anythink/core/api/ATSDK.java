// Stand-in for the TopOn ad SDK (no ad service here): logs its setup and answers loads with a test ad.
package com.anythink.core.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.function.Consumer;

public class ATSDK {

    public static void init(Context context, String appId, String appKey) {
        Log.i("ATSDK", "init " + appId);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i("ATSDK", "setNetworkLogDebug " + debug);
    }

    // Answers a load later on the main thread: null (filled) with a connected network, else the network's error.
    public static void answerLoad(Context context, final Consumer<AdError> answer) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        final AdError error = network != null && network.isConnected() ? null
                : new AdError("2001", "Network error: no connected network", "network");
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(error));
    }

    // A plain placeholder that shows: a word on a solid colour, white text.
    public static TextView placeholder(Context context, String word, int color, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 8, 24, 8);
        view.setOnClickListener(onClick);
        return view;
    }
}
