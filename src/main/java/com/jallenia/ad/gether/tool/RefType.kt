package com.jallenia.ad.gether.tool

/**
 * How a path step reaches its value: a field, a map key or value, or a list index.
 */
enum class RefType {
    /**
     * Only FIELD names a member. The others step into a container's contents.
     */
    FIELD, MAP_KEY, MAP_VAL, INDEX
}
