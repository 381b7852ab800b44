/*
 * Ad formats a parser is built for; with UNKNOWN, ParsersTest expects parseAd to give null.
 */
package com.jallenia.ad.gether.beans

enum class AdType {
    FEED, SPLASH, INTERSTITIAL, REWARD, UNKNOWN
}
