package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

/**
 * A view binding class for the list_item_period.xml layout file.
 * This binding class is used to get references to the views inside the layout file.
 */
public final class ListItemPeriodBinding implements ViewBinding {

    // The root view of the layout file.
    private final CardView rootView;

    // The root CardView, also exposed as cardMain.
    public final CardView cardMain;

    // The TextView inside the layout file.
    public final TextView txtTime;

    // The constructor for the binding class.
    private ListItemPeriodBinding(
            CardView rootView,
            CardView cardMain,
            TextView txtTime
    ) {
        // rootView and cardMain are always the same object, because bind passes the cast root for
        // both.
        this.rootView = rootView;
        this.cardMain = cardMain;
        this.txtTime = txtTime;
    }

    // Returns the root view of the layout file.
    @Override
    public CardView getRoot() {
        return rootView;
    }

    // Inflates the layout file and returns a binding instance of the class.
    public static ListItemPeriodBinding inflate(LayoutInflater inflater) {
        // A null parent means the root is not attached and gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    // Inflates the layout file and returns a binding instance of the class.
    public static ListItemPeriodBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so the returned view is the inflated CardView, not the parent.
        // Attaching happens below.
        View root = inflater.inflate(R.layout.list_item_period, parent, false);
        if (attachToParent) {
            // If parent is null while attachToParent is true, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the views inside the layout file and returns a binding instance of the class.
    public static ListItemPeriodBinding bind(View rootView) {
        // The rootView is cast to a CardView and assigned to the cardMain variable.
        CardView cardMain = (CardView) rootView;

        // The txtTime variable is assigned the value of the TextView inside the layout file.
        int id = R.id.txtTime;
        // The cast above runs first. A root that is not a CardView fails with ClassCastException
        // before this lookup is reached.
        TextView txtTime = rootView.findViewById(id);
        if (txtTime == null) {
            // If the TextView is not found, a NullPointerException is thrown.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A new instance of the binding class is created and returned.
        return new ListItemPeriodBinding(cardMain, cardMain, txtTime);
    }
}
