// Stand-in for Google Mobile Ads' AdRequest and its Builder. No ad network is reached.
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * This Builder takes no settings, unlike the library's, which can add keywords and test
     * devices.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
