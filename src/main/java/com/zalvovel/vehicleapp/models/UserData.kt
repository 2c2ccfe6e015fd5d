/*
 * Gson model of a user record with every field nullable and null by default, so keys missing from
 * the JSON simply stay null. Address data comes in three parallel groups: the unprefixed street,
 * post code, city and country, then invoice_ and shipping_ copies of the same four.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Implements java.io.Serializable so an instance can go through Java serialization, which only
 * succeeds if the RolesData elements held in rolesData are serializable too.
 */
class UserData : Serializable {

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("phone_number")
    var phone_number: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("street")
    var street: String? = null

    @SerializedName("post_code")
    var post_code: String? = null

    @SerializedName("country")
    var country: String? = null

    @SerializedName("invoice_street")
    var invoice_street: String? = null


    @SerializedName("invoice_post_code")
    var invoice_post_code: String? = null

    @SerializedName("invoice_city")
    var invoice_city: String? = null

    @SerializedName("invoice_country")
    var invoice_country: String? = null

    @SerializedName("firm")
    var firm: String? = null

    @SerializedName("nip")
    var nip: String? = null

    @SerializedName("shipping_street")
    var shipping_street: String? = null

    @SerializedName("shipping_post_code")
    var shipping_post_code: String? = null

    @SerializedName("shipping_city")
    var shipping_city: String? = null

    @SerializedName("shipping_country")
    var shipping_country: String? = null

    @SerializedName("first_name")
    var first_name: String? = null

    @SerializedName("last_name")
    var last_name: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("type_account")
    var type_account: String? = null

    @SerializedName("message")
    var message: String? = null

    /**
     * The JSON key is roles, not rolesData; the property can be renamed freely as long as the
     * annotation keeps that key.
     */
    @SerializedName("roles")
    var rolesData: ArrayList<RolesData>? = null

    @SerializedName("newsletter")
    var newsletter: Boolean? = null

    @SerializedName("personal_information")
    var personal_information: Boolean? = null

    @SerializedName("terms_of_use")
    var terms_of_use: Boolean? = null

    @SerializedName("contractor_id")
    var contractor_id: String? = null

    /**
     * Timestamps are kept as the raw strings received; nothing here parses them.
     */
    @SerializedName("created_at")
    var created_at: String? = null

    @SerializedName("updated_at")
    var updated_at: String? = null


}
