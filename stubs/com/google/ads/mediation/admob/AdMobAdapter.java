// Stand-in for Google's AdMob SDK: only the class is named, as the key of a request's extras.
package com.google.ads.mediation.admob;

/**
 * Empty in this stub; in the SDK it is the AdMob mediation adapter.
 */
public class AdMobAdapter {
}
