package com.jallenia.ad.net

/**
 * 反射映射配置, adMapConfigs 的键为 "6811_<插件版本>"
 */
data class AdMapConfigs(val adMapConfigs: Map<String, AdMapConfig>?) {
    /**
     * A null or empty map counts as invalid.
     */
    fun isValid(): Boolean = !adMapConfigs.isNullOrEmpty()
}

data class AdMapConfig(val adMap: ClsMapConfig, val adDetailsMap: ClsMapConfig)

/**
 * @property map 取值方法名 -> 从对象到值的路径
 */
data class ClsMapConfig(val clsName: String, val map: Map<String, List<RefItem>>)
