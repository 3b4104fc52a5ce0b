/*
 * Robolectric tests that drive AndroidPlugin through a mocked DataListener bound to a real test
 * Activity in initialize. They check that the advertising id is null unless the Play services
 * package is installed, and that showWebView opens a dialog whose WebView loads the URL and
 * reports its cookie. They check that a camera request from the page asks the app for CAMERA and
 * then denies or grants by the result. They check that a picked file reaches the page, and that
 * the chooser gives false once no activity can take its intent.
 */
package com.example.plugin;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AndroidPluginTest {
    private static final String URL = "https://example.org/", CAMERA = android.Manifest.permission.CAMERA;
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity, plugin and
     * mock.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final AndroidPlugin plugin = new AndroidPlugin();
    private final DataListener listener = mock(DataListener.class);

    @Before
    public void initialize() { plugin.initialize(activity, listener); }

    @Test
    public void advertisingIdComesFromPlayServicesOnly() {
        plugin.getAdvertisingId();
        // verify waits up to 10 seconds, since the id may be delivered on another thread; with no
        // Play services package the stub throws, and null is expected.
        verify(listener, timeout(10000)).onAdvertisingIdReceived(null);
        shadowOf(activity.getPackageManager()).addPackage("com.google.android.gms");
        plugin.getAdvertisingId();
        // The stub's id is a random UUID, so the test only checks that the string is non-empty.
        verify(listener, timeout(10000)).onAdvertisingIdReceived(matches(".+"));
        }

    private WebView showWebView() {
        plugin.showWebView(URL);
        // Runs work posted to the main thread, such as showing the dialog, before the dialog is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // setContentView puts the WebView as the only child of the dialog's content frame.
        return (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        }

    @Test
    public void webViewLoadsUrlAndHandsOnItsCookie() {
        WebView webView = showWebView();
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        CookieManager.getInstance().setCookie(URL, "session=42");
        // Robolectric loads no pages, so the callback is fired by hand after setting the cookie it
        // should read.
        webView.getWebViewClient().onPageFinished(webView, URL);
        verify(listener).onCookieReceived("session=42");
        }

    @Test
    public void cameraIsAskedForThenGranted() {
        PermissionRequest request = mock(PermissionRequest.class);
        String[] video = {PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        when(request.getResources()).thenReturn(video);
        showWebView().getWebChromeClient().onPermissionRequest(request);
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Video capture must map to exactly one Android permission, CAMERA.
        assertArrayEquals(new String[]{CAMERA}, asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        ChromeFragment fragment = (ChromeFragment) activity.getFragmentManager().getFragments().get(0);
        // -1 is PERMISSION_DENIED, so the web request must be denied and never granted.
        fragment.onRequestPermissionsResult(2, null, new int[]{-1});
        verify(request).deny();
        verify(request, never()).grant(any());
        // The permission is granted in the app too before the granted result (0) arrives, so the
        // shadow's permission state matches that result.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        fragment.onRequestPermissionsResult(2, null, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        verify(request).grant(video);
        }

    @Test
    public void pickedFileGoesToThePageWhenAnAppCanPickIt() {
        WebView webView = showWebView();
        WebChromeClient.FileChooserParams params = mock(WebChromeClient.FileChooserParams.class);
        // The mocked params have no engine, so createIntent is stubbed to give a get-content
        // intent.
        when(params.createIntent()).thenReturn(new Intent(Intent.ACTION_GET_CONTENT));
        ValueCallback<Uri[]> page = mock(ValueCallback.class);
        assertTrue(webView.getWebChromeClient().onShowFileChooser(webView, page, params));
        Uri file = Uri.parse("content://files/photo.jpg");
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result is parsed through ShadowFileChooserParams, which wraps the returned data Uri
        // in a one-element array.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        verify(page).onReceiveValue(new Uri[]{file});
        // From here, starting an activity that nothing resolves throws, so the chooser has no app
        // and must return false.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(webView.getWebChromeClient().onShowFileChooser(webView, page, params));
        }
    }
