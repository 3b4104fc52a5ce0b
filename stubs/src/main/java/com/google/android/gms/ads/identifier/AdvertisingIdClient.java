// Stand-in for Google Play services: an id kept by the app, given while com.google.android.gms is installed.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    public static synchronized Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        try { context.getPackageManager().getPackageInfo("com.google.android.gms", 0); }
        catch (PackageManager.NameNotFoundException e) { throw new GooglePlayServicesNotAvailableException(); }
        SharedPreferences preferences = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
        // Unlike Play services, which supplies the device's advertising id, this stub makes a
        // random UUID once and keeps it in app preferences.
        if (!preferences.contains("id")) { preferences.edit().putString("id", UUID.randomUUID().toString()).commit(); }
        return new Info(preferences.getString("id", null));
        }

    public static class Info {
        private final String id;
        Info(String id) { this.id = id; }
        public String getId() { return id; }
        }
    }
