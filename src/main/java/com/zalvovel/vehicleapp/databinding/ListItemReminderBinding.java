package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zalvovel.vehicleapp.R;

/**
 * The binding class for the reminder list item
 */
public final class ListItemReminderBinding implements ViewBinding {

    // The root view of the layout file
    private final CardView rootView;

    // The AppCompatImageView for delete button
    public final AppCompatImageView imgDelete;

    // The AppCompatImageView for edit button
    public final AppCompatImageView imgEdit;

    // The LinearLayout for action views
    public final LinearLayout lAction;

    // The LinearLayout for main view
    public final LinearLayout lMain;

    // The MaterialTextView for reminder
    public final MaterialTextView txtReminder;

    // The MaterialTextView for time
    public final MaterialTextView txtTime;

    // Private constructor to prevent instantiation from outside
    private ListItemReminderBinding(
            CardView rootView,
            AppCompatImageView imgDelete,
            AppCompatImageView imgEdit,
            LinearLayout lAction,
            LinearLayout lMain,
            MaterialTextView txtReminder,
            MaterialTextView txtTime
    ) {
        // bind calls this only after every lookup succeeded, so none of these fields is null.
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.imgEdit = imgEdit;
        this.lAction = lAction;
        this.lMain = lMain;
        this.txtReminder = txtReminder;
        this.txtTime = txtTime;
    }

    // Override the getRoot method from the ViewBinding interface
    @Override
    public CardView getRoot() {
        return rootView;
    }

    // Static method to inflate and bind the layout file
    public static ListItemReminderBinding inflate(LayoutInflater inflater) {
        // Uses a null parent: the root is not attached and gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    // Static method to inflate and bind the layout file
    public static ListItemReminderBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false so the inflated root, not the parent, is what bind
        // receives. Attaching is handled separately.
        View root = inflater.inflate(R.layout.list_item_reminder, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Static method to bind the views
    public static ListItemReminderBinding bind(View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it holds the first missing ID in
        // this order. That ID is then named in the exception.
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

            id = R.id.lAction;
            LinearLayout lAction = rootView.findViewById(id);
            if (lAction == null) {
                break missingId;
            }

            id = R.id.lMain;
            LinearLayout lMain = rootView.findViewById(id);
            if (lMain == null) {
                break missingId;
            }

            id = R.id.txtReminder;
            MaterialTextView txtReminder = rootView.findViewById(id);
            if (txtReminder == null) {
                break missingId;
            }

            id = R.id.txtTime;
            MaterialTextView txtTime = rootView.findViewById(id);
            if (txtTime == null) {
                break missingId;
            }

            // This is reached only when all six views exist. It throws ClassCastException if the
            // layout's root is not a CardView.
            return new ListItemReminderBinding((CardView) rootView, imgDelete, imgEdit, lAction, lMain, txtReminder, txtTime);
        }
        // The resource name is used so the message identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
