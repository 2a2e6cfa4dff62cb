/*
 * Holds one image URL and an optional on-screen rectangle for a preview library's thumbnail
 * interface, and writes both into a Parcel so the item can be rebuilt later; it never carries a
 * video URL.
 */
package com.eltara.courier.base.ui

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

import com.previewlibrary.enitity.IThumbViewInfo

class ImageItem constructor(private val url: String?) : IThumbViewInfo {
    override fun getVideoUrl(): String? = null

    private var mBounds: Rect? = null

    /**
     * Reads the string first and then the Rect, the same order writeToParcel writes them; changing
     * one order without the other misreads the data.
     */
    constructor(parcel: Parcel) : this(parcel.readString()) {
        mBounds = parcel.readParcelable(Rect::class.java.classLoader)
    }

    override fun getUrl(): String? = url

    override fun getBounds(): Rect? = mBounds

    fun setBounds(bounds: Rect) {
        mBounds = bounds
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeParcelable(mBounds, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageItem> {
        override fun createFromParcel(parcel: Parcel): ImageItem {
            return ImageItem(parcel)
        }

        override fun newArray(size: Int): Array<ImageItem?> {
            return arrayOfNulls(size)
        }
    }

}
