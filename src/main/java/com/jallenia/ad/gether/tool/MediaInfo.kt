package com.jallenia.ad.gether.tool

/**
 * @property mime MIME type, or the error text for ERROR
 * @property ext file suffix or MIME subtype
 */
data class MediaInfo(val category: MediaCategory, val mime: String, val ext: String)

enum class MediaCategory {
    /**
     * For ERROR, mime holds the error text instead of a type.
     */
    WEB_PAGE, IMAGE, VIDEO, AUDIO, OTHER, ERROR
}
