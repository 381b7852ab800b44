package com.jallenia.ad.net

/**
 * One step of a path from an object to a value: a call of the no-argument method named method,
 * or else a read of the field named field.
 */
data class RefItem(val method: String? = null, val field: String? = null)
