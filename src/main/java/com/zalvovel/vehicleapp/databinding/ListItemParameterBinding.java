package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

/**
 * A view binding class for the list_item_parameter.xml layout file.
 * This class is used to access the views defined in the layout file.
 */
public final class ListItemParameterBinding implements ViewBinding {

    // The root view of the layout file
    private final RelativeLayout rootView;

    // The chkbox view
    public final CheckBox chkbox;

    // A text view for displaying the name of the parameter
    public final TextView txtPidName;

    // Private constructor for the ListItemParameterBinding class
    private ListItemParameterBinding(
            RelativeLayout rootView,
            CheckBox chkbox,
            TextView txtPidName
    ) {
        // bind supplies these only after both lookups succeed, so chkbox and txtPidName are never
        // null.
        this.rootView = rootView;
        this.chkbox = chkbox;
        this.txtPidName = txtPidName;
    }

    // Returns the root view of the layout file
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    // Inflates the layout file and returns the binding class
    public static ListItemParameterBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root unattached and without layout parameters from a container.
        return inflate(inflater, null, false);
    }

    // Inflates the layout file and returns the binding class
    public static ListItemParameterBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so the inflated root, not the parent, reaches bind. The parent
        // only supplies layout parameters.
        View root = inflater.inflate(R.layout.list_item_parameter, parent, false);
        // Passing true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the views in the inflated layout to the member variables of this class
    public static ListItemParameterBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Lookup order matters: if both views are missing, only chkbox is reported.
            id = R.id.chkbox;
            CheckBox chkbox = rootView.findViewById(id);
            if (chkbox == null) {
                break missingId;
            }

            id = R.id.txtPidName;
            TextView txtPidName = rootView.findViewById(id);
            if (txtPidName == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a RelativeLayout.
            return new ListItemParameterBinding((RelativeLayout) rootView, chkbox, txtPidName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
