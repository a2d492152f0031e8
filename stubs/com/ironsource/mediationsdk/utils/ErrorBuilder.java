/* Stand-in for the mediation host's ErrorBuilder: it builds the host's errors with their codes. */
package com.ironsource.mediationsdk.utils;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class ErrorBuilder {
    public static IronSourceError buildInitFailedError(String error, String adUnit) {
        return new IronSourceError(508, "Init failed for " + adUnit + ": " + error);
    }

    public static IronSourceError buildNoAdsToShowError(String adUnit) {
        return new IronSourceError(509, adUnit + " show failed: no ads to show");
    }

    public static IronSourceError buildLoadFailedError(String error, String adUnit) {
        return new IronSourceError(510, adUnit + " load failed: " + error);
    }

    public static IronSourceError buildShowFailedError(String error, String adUnit) {
        return new IronSourceError(511, adUnit + " show failed: " + error);
    }
}
