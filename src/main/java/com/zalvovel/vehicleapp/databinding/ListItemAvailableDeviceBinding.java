package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

/**
 * A view binding class for the list_item_available_device.xml layout file.
 * One row per Bluetooth device found by the scan, with its connect button.
 */
public final class ListItemAvailableDeviceBinding implements ViewBinding {

    // The root view of the layout file
    private final RelativeLayout rootView;

    // The advertised name of the device
    public final TextView txtDeviceName;

    // The MAC address of the device
    public final TextView txtMacAddress;

    // The button that connects to the device
    public final Button wifiNetworkConnectButtonView;

    // Private constructor for the ListItemAvailableDeviceBinding class
    private ListItemAvailableDeviceBinding(
            RelativeLayout rootView,
            TextView txtDeviceName,
            TextView txtMacAddress,
            Button wifiNetworkConnectButtonView
    ) {
        // bind passes these only after every lookup has succeeded, so no field is null.
        this.rootView = rootView;
        this.txtDeviceName = txtDeviceName;
        this.txtMacAddress = txtMacAddress;
        this.wifiNetworkConnectButtonView = wifiNetworkConnectButtonView;
    }

    // Returns the root view of the layout file
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    // Inflates the layout file and returns the binding class
    public static ListItemAvailableDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflates the layout file and returns the binding class
    public static ListItemAvailableDeviceBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so the inflated root, not the parent, reaches bind. The parent
        // only supplies layout parameters.
        View root = inflater.inflate(R.layout.list_item_available_device, parent, false);
        // Passing true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the views in the inflated layout to the member variables of this class
    public static ListItemAvailableDeviceBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.txtDeviceName;
            TextView txtDeviceName = rootView.findViewById(id);
            if (txtDeviceName == null) {
                break missingId;
            }

            id = R.id.txtMacAddress;
            TextView txtMacAddress = rootView.findViewById(id);
            if (txtMacAddress == null) {
                break missingId;
            }

            id = R.id.wifiNetworkConnectButtonView;
            Button wifiNetworkConnectButtonView = rootView.findViewById(id);
            if (wifiNetworkConnectButtonView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a RelativeLayout.
            return new ListItemAvailableDeviceBinding(
                    (RelativeLayout) rootView,
                    txtDeviceName,
                    txtMacAddress,
                    wifiNetworkConnectButtonView
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
