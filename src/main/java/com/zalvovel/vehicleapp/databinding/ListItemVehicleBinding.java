package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

/**
 * A binding class for the `list_item_vehicle` layout.
 */
public final class ListItemVehicleBinding implements ViewBinding {

    // The root view of the layout file.
    private final CardView rootView;

    // The `imgDelete` view.
    public final ImageView imgDelete;

    // The `imgEdit` view.
    public final ImageView imgEdit;

    // The `imgError` view.
    public final ImageView imgError;

    // The `imgSetting` view.
    public final ImageView imgSetting;

    // The `imgSpid` view.
    public final ImageView imgSpid;

    // The `txtManufacture` view.
    public final TextView txtManufacture;

    // The `txtModel` view.
    public final TextView txtModel;

    // The `txtPlate` view.
    public final TextView txtPlate;

    // The `txtYear` view.
    public final TextView txtYear;

    /**
     * Constructor.
     *
     * @param rootView The root view of the layout file.
     * @param imgDelete The `imgDelete` view.
     * @param imgEdit The `imgEdit` view.
     * @param imgError The `imgError` view.
     * @param imgSetting The `imgSetting` view.
     * @param imgSpid The `imgSpid` view.
     * @param txtManufacture The `txtManufacture` view.
     * @param txtModel The `txtModel` view.
     * @param txtPlate The `txtPlate` view.
     * @param txtYear The `txtYear` view.
     */
    private ListItemVehicleBinding(
            CardView rootView,
            ImageView imgDelete,
            ImageView imgEdit,
            ImageView imgError,
            ImageView imgSetting,
            ImageView imgSpid,
            TextView txtManufacture,
            TextView txtModel,
            TextView txtPlate,
            TextView txtYear
    ) {
        // Every argument has already passed a null check in bind, so these fields are never null.
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.imgEdit = imgEdit;
        this.imgError = imgError;
        this.imgSetting = imgSetting;
        this.imgSpid = imgSpid;
        this.txtManufacture = txtManufacture;
        this.txtModel = txtModel;
        this.txtPlate = txtPlate;
        this.txtYear = txtYear;
    }

    // Getter for the root view.

    @Override
    public CardView getRoot() {
        // The return type is narrowed to CardView so callers can use the root without a cast.
        return rootView;
    }

    // Methods for inflating and binding the layout file.

    public static ListItemVehicleBinding inflate(LayoutInflater inflater) {
        // The root is inflated with a null parent, so it is not attached and gets no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, then binds it. parent must be non-null
     * when attachToParent is true.
     */
    public static ListItemVehicleBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false so the returned view is the inflated root rather than the
        // parent, which bind needs.
        View root = inflater.inflate(R.layout.list_item_vehicle, parent, false);
        // With a null parent, this branch throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up all nine views under rootView. Throws NullPointerException naming the first missing
     * one, or ClassCastException if the root is not a CardView.
     */
    public static ListItemVehicleBinding bind(View rootView) {
        int id;
        // id holds the ID of the most recent lookup, so breaking out leaves it on the first
        // missing view in this order.
        missingId:
        {
            id = R.id.imgDelete;
            ImageView imgDelete = rootView.findViewById(id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.imgEdit;
            ImageView imgEdit = rootView.findViewById(id);
            if (imgEdit == null) {
                break missingId;
            }

            id = R.id.imgError;
            ImageView imgError = rootView.findViewById(id);
            if (imgError == null) {
                break missingId;
            }

            id = R.id.imgSetting;
            ImageView imgSetting = rootView.findViewById(id);
            if (imgSetting == null) {
                break missingId;
            }

            id = R.id.imgSpid;
            ImageView imgSpid = rootView.findViewById(id);
            if (imgSpid == null) {
                break missingId;
            }

            id = R.id.txtManufacture;
            TextView txtManufacture = rootView.findViewById(id);
            if (txtManufacture == null) {
                break missingId;
            }

            id = R.id.txtModel;
            TextView txtModel = rootView.findViewById(id);
            if (txtModel == null) {
                break missingId;
            }

            id = R.id.txtPlate;
            TextView txtPlate = rootView.findViewById(id);
            if (txtPlate == null) {
                break missingId;
            }

            id = R.id.txtYear;
            TextView txtYear = rootView.findViewById(id);
            if (txtYear == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast fails if the layout's root is not
            // a CardView.
            return new ListItemVehicleBinding(
                    (CardView) rootView,
                    imgDelete,
                    imgEdit,
                    imgError,
                    imgSetting,
                    imgSpid,
                    txtManufacture,
                    txtModel,
                    txtPlate,
                    txtYear
            );
        }
        // The resource name makes the message identify the view by name instead of a numeric ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
