// Stand-in for the game that loads this plug-in, on a phone with Google Play services.
package com.example.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void run() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Only the package name is registered with Robolectric's package manager, unlike a real
        // phone with Google Play services, where the services themselves are installed.
        shadowOf(activity.getPackageManager()).addPackage("com.google.android.gms");
        CountDownLatch answered = new CountDownLatch(1);
        AndroidPlugin plugin = new AndroidPlugin();
        plugin.initialize(activity, new DataListener() {
            public void onCookieReceived(String cookie) { }
            public void onAdvertisingIdReceived(String id) { System.out.println("advertising id: " + id); answered.countDown(); }
            });
        plugin.getAdvertisingId();
        plugin.showWebView(System.getProperty("url"));
        answered.await(10, TimeUnit.SECONDS);
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        System.out.println("web view loaded: " + shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        }
    }
