/*
 * Start input for the purchase screen, holding one PurchaseItems value. It is written as a nested
 * Parcelable and read back with this class's class loader, so the PurchaseItems type can be
 * resolved when the Intent extra is unparceled.
 */
package tv.elvitix.app.ui.subscriptionandpurchase.purchase

import android.os.Parcel
import android.os.Parcelable
import tv.bellario.utils.purchaseItems.PurchaseItems

data class PurchaseActivityStartArgs(
    val purchaseItems: PurchaseItems,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(purchaseItems, flags)
    }

    companion object CREATOR : Parcelable.Creator<PurchaseActivityStartArgs> {
        override fun createFromParcel(parcel: Parcel): PurchaseActivityStartArgs {
            // The !! turns a null read into a NullPointerException, which keeps purchaseItems
            // non-null for every instance.
            return PurchaseActivityStartArgs(
                purchaseItems = parcel.readParcelable<PurchaseItems>(PurchaseActivityStartArgs::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<PurchaseActivityStartArgs?> {
            return arrayOfNulls(size)
        }
    }
}
