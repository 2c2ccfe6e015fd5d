/*
 * Shows one text view whose text comes from GalleryViewModel's LiveData, and updates it whenever
 * that value changes.
 */
package com.zalvovel.vehicleapp.ui.home.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalvovel.vehicleapp.R

class GalleryFragment : Fragment() {

    private lateinit var galleryViewModel: GalleryViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the model survives configuration changes but is not shared
        // with the activity or other fragments.
        galleryViewModel =
            ViewModelProvider(this).get(GalleryViewModel::class.java)

        val root = inflater.inflate(R.layout.fragment_gallery, container, false)
        val textView: TextView = root.findViewById(R.id.text_gallery)!!
        // Tied to the view's lifecycle, so the observer is dropped when the view is destroyed and
        // a recreated view registers only one new observer.
        galleryViewModel.text.observe(viewLifecycleOwner) {
            textView.text = it
        }
        return root
    }
}
