/*
 * Connects a host activity to Google Play services and a web dialog. initialize must run first,
 * because both other calls use the stored activity and listener. The advertising ID is fetched on
 * a background task and passed to the listener, and the dialog is built on the UI thread.
 */
package com.example.plugin;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AndroidPlugin {
    private Activity currentActivity;
    private DataListener dataListener;

    public void initialize(Activity activity, DataListener listener) {
        currentActivity = activity;
        dataListener = listener;
    }

    public void getAdvertisingId() {
        AsyncTask.execute(() -> {
            try {
                AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(currentActivity);
                dataListener.onAdvertisingIdReceived(idInfo.getId());
                }
            catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                // Any of these Play services failures reports null instead of an ID, so listeners
                // must accept null.
                dataListener.onAdvertisingIdReceived(null);
                }
            });
        }

    public void showWebView(String url) {
        currentActivity.runOnUiThread(
            () -> {
                WebDialog dialog = new WebDialog(currentActivity, dataListener, url, android.R.style.Theme_Holo_NoActionBar);
                dialog.show();
                }
            );
        }
    }
