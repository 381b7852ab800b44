/*
 * Holds the ad plugin and open SDK version strings as constants.
 */
package com.jallenia.ad.startover;

import org.jetbrains.annotations.NotNull;

public final class AdInitKt {
    @NotNull
    public static final String AD_PLUGIN_VERSION = "2.3.4";

    @NotNull
    public static final String OPEN_SDK_VERSION = "6.8.1.1";
}
