/*
 * Wraps a default title and image in a Parcelable so they can be sent between Android components.
 */
package tv.bellario.network.models.vod_detail

import android.os.Parcel
import android.os.Parcelable

data class VODDetailDefaultData(val defaultTitle: String, val defaultImage: String) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: title first, then image.
        parcel.writeString(defaultTitle);
        parcel.writeString(defaultImage);
    }

    class Creator : Parcelable.Creator<VODDetailDefaultData> {
        override fun createFromParcel(parcel: Parcel): VODDetailDefaultData {
            return VODDetailDefaultData(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VODDetailDefaultData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VODDetailDefaultData> = Creator()
    }
}
