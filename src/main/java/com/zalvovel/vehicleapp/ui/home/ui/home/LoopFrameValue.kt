/*
 * Pairs a Long time value with a mutable list of frame strings.
 */
package com.zalvovel.vehicleapp.ui.home.ui.home

data class LoopFrameValue(val time: Long, val listOfFrame: MutableList<String>)
