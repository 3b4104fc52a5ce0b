// Stand-in for Google Play services: it needs an update; never thrown here.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    }
