/*
 * Carries the one flag the purchase screen hands back, packed into a Parcel so it can travel as an
 * Intent extra. writeToParcel and createFromParcel must write and read the same fields in the same
 * order.
 */
package tv.elvitix.app.ui.subscriptionandpurchase.purchase

import android.os.Parcel
import android.os.Parcelable

data class PurchaseActivityArgs(
    val isPurchaseRefresh: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is stored as an int: true writes 1, and on read any non-zero int becomes
        // true.
        dest.writeInt(if (isPurchaseRefresh) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PurchaseActivityArgs> {
        override fun createFromParcel(parcel: Parcel): PurchaseActivityArgs {
            return PurchaseActivityArgs(
                isPurchaseRefresh = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PurchaseActivityArgs?> {
            return arrayOfNulls(size)
        }
    }
}
