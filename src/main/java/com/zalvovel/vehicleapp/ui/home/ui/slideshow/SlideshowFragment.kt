/*
 * Shows a single text view whose content follows the text LiveData of a view model scoped to this
 * fragment.
 */
package com.zalvovel.vehicleapp.ui.home.ui.slideshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalvovel.vehicleapp.R

class SlideshowFragment : Fragment() {

    private lateinit var slideshowViewModel: SlideshowViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // ViewModelProvider(this) returns the same instance when the fragment's view is recreated,
        // so the observed text is kept.
        slideshowViewModel =
                ViewModelProvider(this).get(SlideshowViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_slideshow, container, false)
        val textView: TextView = root.findViewById(R.id.text_slideshow)!!
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed and
        // avoids duplicate observers on re-inflation.
        slideshowViewModel.text.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(t: String?) {
                textView.text = t
            }
        })
        return root
    }
}
