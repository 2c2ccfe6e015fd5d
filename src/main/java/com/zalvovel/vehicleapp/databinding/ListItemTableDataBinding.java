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
 * A view binding class for the list_item_table_data.xml layout file.
 */
public final class ListItemTableDataBinding implements ViewBinding {

    // The root view of the layout file.
    private final LinearLayout rootView;

    // The trAvailable view.
    public final TableRow trAvailable;

    // The trDescription view.
    public final TableRow trDescription;

    // The trIncomplete view.
    public final TableRow trIncomplete;

    // The txtAvailable view.
    public final TextView txtAvailable;

    // The txtDescription view.
    public final TextView txtDescription;

    // The txtIsInComplete view.
    public final TextView txtIsInComplete;

    // The txtMeasureTime view.
    public final TextView txtMeasureTime;

    // The txtName view.
    public final TextView txtName;

    // The constructor for the binding class.
    private ListItemTableDataBinding(
            LinearLayout rootView,
            TableRow trAvailable,
            TableRow trDescription,
            TableRow trIncomplete,
            TextView txtAvailable,
            TextView txtDescription,
            TextView txtIsInComplete,
            TextView txtMeasureTime,
            TextView txtName
    ) {
        // bind passes these only after all eight lookups succeed, so every public field is
        // non-null.
        this.rootView = rootView;
        this.trAvailable = trAvailable;
        this.trDescription = trDescription;
        this.trIncomplete = trIncomplete;
        this.txtAvailable = txtAvailable;
        this.txtDescription = txtDescription;
        this.txtIsInComplete = txtIsInComplete;
        this.txtMeasureTime = txtMeasureTime;
        this.txtName = txtName;
    }

    // Returns the root view of the layout file.
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // Inflates the layout file and returns a new instance of the binding class.
    public static ListItemTableDataBinding inflate(LayoutInflater inflater) {
        // The root is inflated with a null parent, so it is not attached and gets no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    // Inflates the layout file and returns a new instance of the binding class.
    public static ListItemTableDataBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so that inflate returns the inflated root, not the parent. The
        // parent only contributes layout parameters.
        View root = inflater.inflate(R.layout.list_item_table_data, parent, false);
        // Passing true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the views in the layout file to the binding class.
    public static ListItemTableDataBinding bind(View rootView) {
        // The ID of the view that is missing.
        int id;
        // The name of the view that is missing.
        String missingId;
        // Check if any of the required views are missing.
        missingId:
        {
            // id is reassigned before each lookup. A break therefore leaves it on the first
            // missing view in this order, and only that view is reported.
            id = R.id.trAvailable;
            TableRow trAvailable = rootView.findViewById(id);
            if (trAvailable == null) {
                break missingId;
            }

            id = R.id.trDescription;
            TableRow trDescription = rootView.findViewById(id);
            if (trDescription == null) {
                break missingId;
            }

            id = R.id.trIncomplete;
            TableRow trIncomplete = rootView.findViewById(id);
            if (trIncomplete == null) {
                break missingId;
            }

            id = R.id.txtAvailable;
            TextView txtAvailable = rootView.findViewById(id);
            if (txtAvailable == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView txtDescription = rootView.findViewById(id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txtIsInComplete;
            TextView txtIsInComplete = rootView.findViewById(id);
            if (txtIsInComplete == null) {
                break missingId;
            }

            id = R.id.txtMeasureTime;
            TextView txtMeasureTime = rootView.findViewById(id);
            if (txtMeasureTime == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = rootView.findViewById(id);
            if (txtName == null) {
                break missingId;
            }

            // Runs only when every view was found. It throws ClassCastException if the layout's
            // root is not a LinearLayout.
            return new ListItemTableDataBinding((LinearLayout) rootView, trAvailable, trDescription, trIncomplete, txtAvailable, txtDescription, txtIsInComplete, txtMeasureTime, txtName);
        }
        // If any of the required views are missing, throw an exception.
        missingId = rootView.getResources().getResourceName(id);
        // The String missingId and the block label missingId share a name without clashing,
        // because Java keeps labels and variables in separate namespaces.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
