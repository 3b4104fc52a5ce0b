// Stand-in for Google Play services: the phone has none.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    }
