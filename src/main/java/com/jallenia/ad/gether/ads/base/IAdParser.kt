/*
 * One parse method per ad type, each allowed to give null instead of an AdContent.
 */
package com.jallenia.ad.gether.ads.base

import com.jallenia.ad.gether.beans.AdContent

interface IAdParser {
    fun parseFeed(): AdContent?

    fun parseSplash(): AdContent?

    fun parseInterstitial(): AdContent?

    fun parseReward(): AdContent?
}
