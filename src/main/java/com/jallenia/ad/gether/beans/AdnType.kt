/*
 * Ad networks an AdContent can name; UNKNOWN is what MUtils.getBestMatchAdType gives for an
 * unrecognised adn name.
 */
package com.jallenia.ad.gether.beans

/**
 * 广告网络
 */
enum class AdnType {
    PANGLE, GDT, KS, BAIDU, UNKNOWN
}
