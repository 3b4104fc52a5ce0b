/*
 * Receives data passed back to the host, where the advertising ID may be null.
 */
package com.example.plugin;

public interface DataListener {
    public void onCookieReceived(String cookie);
    public void onAdvertisingIdReceived(String id);
    }
