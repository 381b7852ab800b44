/*
 * Thin wrappers over android.util.Log; only the one-argument w falls back to the fixed tag SQAd.
 */
package com.jallenia.ad.util

import android.util.Log

object LogUtil {
    private const val TAG = "SQAd"

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun w(msg: String) {
        Log.w(TAG, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
