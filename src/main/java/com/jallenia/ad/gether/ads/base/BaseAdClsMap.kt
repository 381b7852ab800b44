package com.jallenia.ad.gether.ads.base

/**
 * An IAdInterface over the class clsName, loaded through classLoader.
 */
abstract class BaseAdClsMap(clsName: String, classLoader: ClassLoader) :
    AdClsMapCompat(classLoader, clsName, emptyMap()), IAdInterface
