/*
 * Holds only a logging tag constant and declares no methods.
 */
package com.jallenia.ad.gether.finder;

import org.jetbrains.annotations.NotNull;

public final class FindBestMatchAdObjV6709_6811Kt {


    @NotNull
    private	static final	String TAG = "FindBestMatchAdObjV6709_6811";


}
