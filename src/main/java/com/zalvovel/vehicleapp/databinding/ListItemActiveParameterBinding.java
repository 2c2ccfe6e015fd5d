package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

/**
 * A view binding class for the list_item_active_parameter.xml layout file.
 * The whole row is the click target, so only the parameter name is bound.
 */
public final class ListItemActiveParameterBinding implements ViewBinding {

    // The root view of the layout file
    private final RelativeLayout rootView;

    // A text view for displaying the name of the parameter
    public final TextView txtPidName;

    // Private constructor for the ListItemActiveParameterBinding class
    private ListItemActiveParameterBinding(
            RelativeLayout rootView,
            TextView txtPidName
    ) {
        // bind passes these only after every lookup has succeeded, so no field is null.
        this.rootView = rootView;
        this.txtPidName = txtPidName;
    }

    // Returns the root view of the layout file
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    // Inflates the layout file and returns the binding class
    public static ListItemActiveParameterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflates the layout file and returns the binding class
    public static ListItemActiveParameterBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so the inflated root, not the parent, reaches bind. The parent
        // only supplies layout parameters.
        View root = inflater.inflate(R.layout.list_item_active_parameter, parent, false);
        // Passing true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the views in the inflated layout to the member variables of this class
    public static ListItemActiveParameterBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.txtPidName;
            TextView txtPidName = rootView.findViewById(id);
            if (txtPidName == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a RelativeLayout.
            return new ListItemActiveParameterBinding((RelativeLayout) rootView, txtPidName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
