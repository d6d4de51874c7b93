/*
 * Pairs a discount amount with a name that defaults to empty, and is parcelable so it can pass
 * between Android components.
 */
package co.tamara.sdk.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Discount(
    var amount: Amount,
    var name: String = ""
) : Parcelable
