/*
 * Carries three nullable strings between Android components by writing them to a Parcel and
 * reading them back.
 */
package com.eltara.courier.eleshare.bean

import android.os.Parcel
import android.os.Parcelable

data class EleShareRouteParams(
    val kuaidiCom: String?,
    val eleAddress: String?,
    val eleId: String?
):Parcelable{
    /**
     * Reads the fields in the same order writeToParcel writes them; changing either order would
     * swap the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kuaidiCom)
        parcel.writeString(eleAddress)
        parcel.writeString(eleId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a companion named CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<EleShareRouteParams> {
        override fun createFromParcel(parcel: Parcel): EleShareRouteParams {
            return EleShareRouteParams(parcel)
        }

        override fun newArray(size: Int): Array<EleShareRouteParams?> {
            return arrayOfNulls(size)
        }
    }


}
