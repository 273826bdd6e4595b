/*
 * Row types for the other cached ad formats. All of them extend OfferBase except Template and
 * RequestTimes. RequestTimes pairs a unit with a timestamp and a request count.
 */
package com.alrebex.cache.database.entity

class OfferNative : OfferBase() {
    var uniqueId: String = ""
}

class OfferNativeIcon : OfferBase()

class OfferInterstitial : OfferBase()

class OfferSplash : OfferBase()

class OfferInteractive : OfferBase()

class OfferICA : OfferBase() {
    var invalidTime: Long = 0L
}

class Template {
    var unitId: String = ""
}

class RequestTimes(var unitId: String = "", var timeStamp: Long = 0L, var reqTimes: Int = 0)
