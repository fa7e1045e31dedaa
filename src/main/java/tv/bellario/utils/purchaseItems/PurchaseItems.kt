/*
 * Holds one purchasable item's display and identity fields and flattens them into an Android
 * Parcel so they can be passed between components. writeToParcel and Creator.createFromParcel must
 * keep the same field order, because Parcel values are read back by position.
 */
package tv.bellario.utils.purchaseItems

import android.os.Parcel
import android.os.Parcelable

data class PurchaseItems(
    var title: String = "",
    var poster: String = "",
    var dateAndDuration: String = "",
    var eventToken: Int = 0,
    var isStream: Boolean = false,
    var streamId: Int,
    var event_hash: String = "",
    var promotionName: String = ""

): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(poster)
        parcel.writeString(dateAndDuration)
        parcel.writeInt(eventToken)
        // The Boolean is stored as an int, 1 or 0; on reading, any nonzero value becomes true.
        parcel.writeInt(if (isStream) 1 else 0)
        parcel.writeInt(streamId)
        parcel.writeString(event_hash)
        parcel.writeString(promotionName)
    }

    class Creator : Parcelable.Creator<PurchaseItems> {
        override fun createFromParcel(parcel: Parcel): PurchaseItems {
            // Arguments are read positionally in exactly the order writeToParcel wrote them; each
            // string is asserted non-null, so a null string throws NullPointerException.
            return PurchaseItems(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PurchaseItems?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseItems> = Creator()
    }
}
