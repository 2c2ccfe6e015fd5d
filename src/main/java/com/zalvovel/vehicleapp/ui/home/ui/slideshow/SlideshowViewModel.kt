/*
 * Holds a fixed placeholder string in a private mutable LiveData and exposes it read-only to
 * observers.
 */
package com.zalvovel.vehicleapp.ui.home.ui.slideshow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SlideshowViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is slideshow Fragment"
    }
    val text: LiveData<String> = _text
}
