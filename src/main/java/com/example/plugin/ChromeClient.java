/*
 * Gives a WebView a file chooser and camera access by routing both through a viewless fragment
 * attached to the activity, whose results return through the ResultListener methods. A pending
 * upload callback and a pending camera request are kept between each request and its result, and
 * the request codes tell the two kinds of result apart.
 */
package com.example.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ChromeClient extends WebChromeClient implements ResultListener {
    private final int requestSelectFile = 1;
    private final int requestPermission = 2;
    private final Activity currentActivity;
    private final ChromeFragment chromeFragment;
    private PermissionRequest cameraRequest;
    private ValueCallback<Uri[]> uploadMessage;

    public ChromeClient(Activity activity) {
        currentActivity = activity;
        chromeFragment = new ChromeFragment();
        chromeFragment.setListener(this);
        // Adding with container id 0 attaches the fragment without a view, so it only relays
        // results.
        currentActivity.getFragmentManager().beginTransaction().add(0, chromeFragment).commit();
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Only one chooser can be pending, so an earlier unanswered callback gets null before it
        // is replaced.
        if (uploadMessage != null) { uploadMessage.onReceiveValue(null); }
        uploadMessage = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        try { chromeFragment.startActivityForResult(intent, requestSelectFile); }
        catch (ActivityNotFoundException e) {
            // Clearing the callback and returning false tells WebView that no chooser opened.
            uploadMessage = null;
            return false;
            }
        return true;
        }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != requestSelectFile || uploadMessage == null) { return; }
        // parseResult turns the result code and intent into URIs, and clearing the callback
        // afterwards lets the next chooser start fresh.
        Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
        uploadMessage.onReceiveValue(results);
        uploadMessage = null;
        }

    private boolean permissionRequest(PermissionRequest request) {
        // Without camera permission the web request is stored and the system prompt runs through
        // the fragment, and the request is answered later in onPermissionResult.
        if (currentActivity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraRequest = request;
            chromeFragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, requestPermission);
            return false;
            }
        return true;
        }

    public void onPermissionRequest(PermissionRequest request) {
        // The check and any prompt run on the main looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (permissionRequest(request)) { request.grant(request.getResources()); }
            });
        }

    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case requestPermission: {
                // Only the first grant result is read, since camera is the only permission
                // requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && cameraRequest != null) {
                    new Handler(Looper.getMainLooper()).post(() -> cameraRequest.grant(cameraRequest.getResources()));
                    }
                else if (cameraRequest != null) { cameraRequest.deny(); }
                break;
                }
            default: break;
            }
        }
    }
