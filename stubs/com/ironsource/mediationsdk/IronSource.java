/* Stand-in for the mediation host's IronSource class: only its ad unit names. */
package com.ironsource.mediationsdk;

public class IronSource {
    public enum AD_UNIT { INTERSTITIAL, REWARDED_VIDEO }
}
