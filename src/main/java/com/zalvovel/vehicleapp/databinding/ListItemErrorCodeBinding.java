package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

/**
 * A view binding class for the list_item_error_code.xml layout file.
 * One row per vehicle error: the error code and its service number.
 */
public final class ListItemErrorCodeBinding implements ViewBinding {

    // The root view of the layout file
    private final LinearLayout rootView;

    // The error code
    public final TextView txtErrorCode;

    // The service number of the error
    public final TextView txtServiceNumber;

    // Private constructor for the ListItemErrorCodeBinding class
    private ListItemErrorCodeBinding(
            LinearLayout rootView,
            TextView txtErrorCode,
            TextView txtServiceNumber
    ) {
        // bind passes these only after every lookup has succeeded, so no field is null.
        this.rootView = rootView;
        this.txtErrorCode = txtErrorCode;
        this.txtServiceNumber = txtServiceNumber;
    }

    // Returns the root view of the layout file
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // Inflates the layout file and returns the binding class
    public static ListItemErrorCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflates the layout file and returns the binding class
    public static ListItemErrorCodeBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so the inflated root, not the parent, reaches bind. The parent
        // only supplies layout parameters.
        View root = inflater.inflate(R.layout.list_item_error_code, parent, false);
        // Passing true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the views in the inflated layout to the member variables of this class
    public static ListItemErrorCodeBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.txtErrorCode;
            TextView txtErrorCode = rootView.findViewById(id);
            if (txtErrorCode == null) {
                break missingId;
            }

            id = R.id.txtServiceNumber;
            TextView txtServiceNumber = rootView.findViewById(id);
            if (txtServiceNumber == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ListItemErrorCodeBinding(
                    (LinearLayout) rootView,
                    txtErrorCode,
                    txtServiceNumber
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
