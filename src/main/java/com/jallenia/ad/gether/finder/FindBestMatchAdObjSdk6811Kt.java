/*
 * Holds only a logging tag constant and declares no methods.
 */
package com.jallenia.ad.gether.finder;

import org.jetbrains.annotations.NotNull;

public final class FindBestMatchAdObjSdk6811Kt {

    @NotNull
    private	static final	String TAG = "FindBestMatchAdObjV6811_6811";

}
