package co.aldarix.sdk.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A money value with its currency, as the payment SDK's items and discounts carry it.
 */
@Parcelize
data class Amount(
    var amount: Double = 0.0,
    var currency: String = ""
) : Parcelable
