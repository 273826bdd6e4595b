/*
 * Holds two mutable logging flags, debug and onlineDebug, both false until set.
 */
package com.alrebex

object Const {
    object LOG_CONFIG {
        var debug = false
        var onlineDebug = false
    }
}
