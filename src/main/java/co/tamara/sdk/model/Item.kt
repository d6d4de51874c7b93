/*
 * Describes one order line: its identifiers, quantity and optional amounts. It can be parcelled
 * for Android, and Gson maps the annotated fields to snake_case JSON keys.
 */
package co.tamara.sdk.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Item(
    var name: String = "",
    @SerializedName("reference_id")
    var referenceId: String = "",
    var sku: String = "",
    @SerializedName("unit_price")
    var unitPrice: Amount? = null,
    var quantity: Int = 0,
    @SerializedName("discount_amount")
    var discountAmount: Amount? = null,
    @SerializedName("tax_amount")
    var taxAmount: Amount? = null,
    @SerializedName("total_amount")
    var totalAmount: Amount? = null,
    var type: String = "DIGITAL"
) : Parcelable
