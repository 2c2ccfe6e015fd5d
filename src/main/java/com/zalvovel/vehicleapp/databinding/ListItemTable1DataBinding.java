package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

/**
 * A view binding class for the list_item_table1_data.xml layout file.
 * This binding class is used to access the views in the layout file.
 */
public final class ListItemTable1DataBinding implements ViewBinding {

    // The root view of the layout file.
    private final LinearLayout rootView;

    // The table row that contains the description text.
    public final TableRow trDescription;

    // The text view that displays the description text.
    public final TextView txtDescription;

    // The text view that displays the measurement time text.
    public final TextView txtMeasureTime;

    // The text view that displays the value text.
    public final TextView txtValue;

    // The private constructor used to create an instance of this class.
    private ListItemTable1DataBinding(
            LinearLayout rootView,
            TableRow trDescription,
            TextView txtDescription,
            TextView txtMeasureTime,
            TextView txtValue
    ) {
        // Every view here was null-checked in bind, so the fields are never null after
        // construction.
        this.rootView = rootView;
        this.trDescription = trDescription;
        this.txtDescription = txtDescription;
        this.txtMeasureTime = txtMeasureTime;
        this.txtValue = txtValue;
    }

    // Returns the root view of the layout file.
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // Inflates the layout file and returns an instance of this class.
    public static ListItemTable1DataBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root unattached and without layout parameters from a container.
        return inflate(inflater, null, false);
    }

    // Inflates the layout file with the given parent and returns an instance of this class.
    public static ListItemTable1DataBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false so the returned view is the inflated LinearLayout rather than
        // the parent. bind relies on that for its cast.
        View root = inflater.inflate(R.layout.list_item_table1_data, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the given root view to an instance of this class.
    public static ListItemTable1DataBinding bind(View rootView) {
        // The ID of the view currently being looked up.
        int id;
        // Left early when a required view is missing.
        missingId:
        {
            // The four lookups run in a fixed order. If several views are missing, the exception
            // names only the first one.
            id = R.id.trDescription;
            TableRow trDescription = rootView.findViewById(id);
            if (trDescription == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView txtDescription = rootView.findViewById(id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txtMeasureTime;
            TextView txtMeasureTime = rootView.findViewById(id);
            if (txtMeasureTime == null) {
                break missingId;
            }

            id = R.id.txtValue;
            TextView txtValue = rootView.findViewById(id);
            if (txtValue == null) {
                break missingId;
            }

            // Reached only after all lookups succeeded. It throws ClassCastException if the
            // layout's root is not a LinearLayout.
            return new ListItemTable1DataBinding((LinearLayout) rootView, trDescription, txtDescription, txtMeasureTime, txtValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
