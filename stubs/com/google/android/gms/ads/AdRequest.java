// Stand-in for the AdMob SDK's ad request and its builder (not the real SDK).
package com.google.android.gms.ads;

import java.util.Arrays;

public class AdRequest {
    /** Error code of a load that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Whether the system property nofill (a comma list of networks) names this network. */
    public static boolean noFill(String network) {
        return Arrays.asList(System.getProperty("nofill", "").split(",")).contains(network);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
