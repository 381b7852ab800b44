package com.jallenia.ad.gether.beans

/**
 * 一个广告的素材与合规信息
 * @property win 竞价胜出的广告
 */
data class AdContent @JvmOverloads constructor(
    val adType: AdType,
    val adnType: AdnType,
    val regNumber: String,
    val extra: String,
    val ecpm: String,
    val slotId: String,
    val developerName: String,
    val appName: String,
    val firstImageUrls: List<Any>,
    val videoUrls: List<Any>,
    val webOpenUrls: List<Any>,
    val title: String,
    val desc: String,
    var win: Boolean = false
)
