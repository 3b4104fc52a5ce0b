/*
 * Receives the activity and permission results that a viewless fragment forwards to its owner.
 */
package com.example.plugin;

import android.content.Intent;

public interface ResultListener {
    public void onActivityResult(int requestCode, int resultCode, Intent intent);
    public void onPermissionResult(int requestCode, String permissions[], int[] grantResults);
    }
