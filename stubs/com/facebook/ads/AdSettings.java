// Stand-in for the Audience Network SDK's settings (not the real SDK): there is no test mode to switch.
package com.facebook.ads;

public class AdSettings {
    public static void setDebugBuild(boolean debug) {
    }
}
