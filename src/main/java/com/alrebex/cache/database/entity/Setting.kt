package com.alrebex.cache.database.entity

/** An ad unit's setting: cache life (s), auto refresh (s, off below 4), close button delay (s) and place. */
class Setting {
    var unitId: String = ""
    var adCacheTime: Long = 3600L
    var arEnable: Int = 0
    var closeButtonDelayTime: Int = 5
    var closeButtonPos: Int = 1
}
