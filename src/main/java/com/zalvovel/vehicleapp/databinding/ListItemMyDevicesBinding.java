package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zalvovel.vehicleapp.R;

/**
 * A view binding class for the list_item_my_devices.xml layout file.
 * This binding class is used to access the properties of the layout file.
 */
public final class ListItemMyDevicesBinding implements ViewBinding {

    // The root view of the layout file
    private final RelativeLayout rootView;

    // The imgDelete view
    public final AppCompatImageView imgDelete;

    // The imgEdit view
    public final AppCompatImageView imgEdit;

    // The imgWifi view
    public final AppCompatImageView imgWifi;

    // The lAction view
    public final LinearLayout lAction;

    // The lDeviceName view
    public final LinearLayout lDeviceName;

    // The txtDate view
    public final MaterialTextView txtDate;

    // The txtDeviceCode view
    public final MaterialTextView txtDeviceCode;

    // The txtDeviceName view
    public final MaterialTextView txtDeviceName;

    // Private constructor to prevent direct instantiation of this class
    private ListItemMyDevicesBinding(
            RelativeLayout rootView,
            AppCompatImageView imgDelete,
            AppCompatImageView imgEdit,
            AppCompatImageView imgWifi,
            LinearLayout lAction,
            LinearLayout lDeviceName,
            MaterialTextView txtDate,
            MaterialTextView txtDeviceCode,
            MaterialTextView txtDeviceName
    ) {
        // Each view passed in has already been null-checked by bind, so none of these public
        // fields is ever null.
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.imgEdit = imgEdit;
        this.imgWifi = imgWifi;
        this.lAction = lAction;
        this.lDeviceName = lDeviceName;
        this.txtDate = txtDate;
        this.txtDeviceCode = txtDeviceCode;
        this.txtDeviceName = txtDeviceName;
    }

    // Returns the root view of the layout file
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    // Inflates the layout file and returns the binding class
    public static ListItemMyDevicesBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root is neither attached nor given layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    // Inflates the layout file and returns the binding class
    public static ListItemMyDevicesBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false so that inflate returns the inflated root rather than the
        // parent. bind needs that root for its cast and lookups. The parent only supplies layout
        // parameters here.
        View root = inflater.inflate(R.layout.list_item_my_devices, parent, false);
        // If attachToParent is true and parent is null, this line fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the views in the layout file to the properties of the binding class
    public static ListItemMyDevicesBinding bind(View rootView) {
        int id;
        // id always holds the ID of the view just looked up. Breaking out of this block reports
        // that ID, so when several views are missing, only the first in lookup order is named.
        missingId:
        {
            id = R.id.imgDelete;
            AppCompatImageView imgDelete = rootView.findViewById(id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.imgEdit;
            AppCompatImageView imgEdit = rootView.findViewById(id);
            if (imgEdit == null) {
                break missingId;
            }

            id = R.id.imgWifi;
            AppCompatImageView imgWifi = rootView.findViewById(id);
            if (imgWifi == null) {
                break missingId;
            }

            id = R.id.lAction;
            LinearLayout lAction = rootView.findViewById(id);
            if (lAction == null) {
                break missingId;
            }

            id = R.id.lDeviceName;
            LinearLayout lDeviceName = rootView.findViewById(id);
            if (lDeviceName == null) {
                break missingId;
            }

            id = R.id.txtDate;
            MaterialTextView txtDate = rootView.findViewById(id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txtDeviceCode;
            MaterialTextView txtDeviceCode = rootView.findViewById(id);
            if (txtDeviceCode == null) {
                break missingId;
            }

            id = R.id.txtDeviceName;
            MaterialTextView txtDeviceName = rootView.findViewById(id);
            if (txtDeviceName == null) {
                break missingId;
            }

            // This runs only once all eight views were found. It throws ClassCastException if the
            // layout's root is not a RelativeLayout.
            return new ListItemMyDevicesBinding((RelativeLayout) rootView, imgDelete, imgEdit, imgWifi, lAction, lDeviceName, txtDate, txtDeviceCode, txtDeviceName);
        }
        // The resource name gives a readable view name in the exception message instead of a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
