package com.zalvovel.vehicleapp.models

import java.io.Serializable
import java.util.Date

data class ReminderModel(
    var date: Date, var message: String
) : Serializable {
    /**
     * Declared outside the constructor, so id is left out of equals, hashCode, toString and copy,
     * and copy() resets it to 0.
     */
    var id: Int = 0
}
