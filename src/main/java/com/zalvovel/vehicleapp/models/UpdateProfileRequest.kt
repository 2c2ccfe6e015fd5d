/*
 * Gson-mapped profile update request body, pairing Kotlin properties with snake_case JSON keys;
 * only name and email lack defaults.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

/**
 * Built from name and email alone, it still sends newsletter, personal_information and
 * terms_of_use as true, the placeholder phone number and default-constructed address objects.
 */
data class UpdateProfileRequest(
        @SerializedName("invoice_address")
        val invoiceAddress: InvoiceAddress = InvoiceAddress(),

        @SerializedName("newsletter")
        val newsletter: Boolean = true,

        @SerializedName("password")
        val password: String? = null,

        @SerializedName("password_confirmation")
        val passwordConfirmation: String? = null,

        @SerializedName("name")
        val name: String,

        @SerializedName("personal_information")
        val personalInformation: Boolean = true,

        @SerializedName("phone_number")
        val phoneNumber: String = "0000000000",

        @SerializedName("shipping_address")
        val shippingAddress: ShippingAddress = ShippingAddress(),

        @SerializedName("terms_of_use")
        val termsOfUse: Boolean = true,

        @SerializedName("contact_address")
        val contactAddress: ContactAddress = ContactAddress(),

        @SerializedName("email")
        val email: String

)
