/*
 * Carries one offer-wall opening's parameters across the Intent as a Parcelable. publisherId and
 * placementId start as appId and unitId and can be changed later, while requestId and userId are
 * filled before launch. writeToParcel and createFromParcel must keep the same field order,
 * constructor fields first and then the four body fields, with the setting travelling as a
 * Serializable.
 */
package com.alrebex.ow.entity

import android.os.Parcel
import android.os.Parcelable

/** What one opening of the offer wall runs with; handed to its screens as "ow_config". */
class OWConfig @JvmOverloads constructor(
    val appId: String,
    val unitId: String,
    val adType: Int = 16,
    val crid: String? = null,
    val impressionUrl: String? = null,
    val appendParams: String? = null,
    var setting: OWSetting? = null
) : Parcelable {

    var publisherId: String = appId
    var placementId: String = unitId
    var requestId: String = ""
    var userId: String = ""

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appId)
        dest.writeString(unitId)
        dest.writeInt(adType)
        dest.writeString(crid)
        dest.writeString(impressionUrl)
        dest.writeString(appendParams)
        dest.writeSerializable(setting)
        dest.writeString(publisherId)
        dest.writeString(placementId)
        dest.writeString(requestId)
        dest.writeString(userId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OWConfig> {
        /**
         * The !! reads rely on the two ids and the four body strings never being written as null;
         * crid, impressionUrl and appendParams may be.
         */
        override fun createFromParcel(parcel: Parcel) = OWConfig(
            parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readSerializable() as OWSetting?
        ).apply {
            publisherId = parcel.readString()!!
            placementId = parcel.readString()!!
            requestId = parcel.readString()!!
            userId = parcel.readString()!!
        }

        override fun newArray(size: Int) = arrayOfNulls<OWConfig>(size)
    }
}
