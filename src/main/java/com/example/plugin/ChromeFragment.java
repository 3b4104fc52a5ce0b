/*
 * Forwards the activity and permission results it receives to the listener given to setListener,
 * which must be set before any result arrives.
 */
package com.example.plugin;

import android.app.Fragment;
import android.content.Intent;

public class ChromeFragment extends Fragment {
    ResultListener resultListener;

    public void setListener(ResultListener listener) {
        resultListener = listener;
        }

    public void onActivityResult (int requestCode, int resultCode, Intent intent) {
        resultListener.onActivityResult(requestCode, resultCode, intent);
        }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        resultListener.onPermissionResult(requestCode, permissions, grantResults);
        }
    }
