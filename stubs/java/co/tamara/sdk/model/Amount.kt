/* Stand-in for the Tamara payment SDK's Amount (co.tamara.sdk.model; billing SDK, not served): a money value with its currency, as the model's Item and Discount (src/main/java) carry it. */
package co.tamara.sdk.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Amount(
    var amount: Double = 0.0,
    var currency: String = ""
) : Parcelable
