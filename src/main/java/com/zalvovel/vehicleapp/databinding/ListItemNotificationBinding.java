package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zalvovel.vehicleapp.R;

/**
 * ListItemNotificationBinding is a class that represents the layout of
 * an item in a list view for notifications.
 */
public final class ListItemNotificationBinding implements ViewBinding {

    // Root view for this layout
    private final CardView rootView;

    // ImageView for deleting the notification
    public final ImageView imgDelete;

    // LinearLayout for the date of the notification
    public final LinearLayout lDate;

    // The linearLayout view
    public final LinearLayout linearLayout;

    // TextView for displaying the date of the alarm
    public final MaterialTextView txtAlarmDate;

    // TextView for displaying the title of the notification
    public final MaterialTextView txtNotificationTitle;

    // TextView for displaying the type of the notification
    public final MaterialTextView txtNotificationType;

    // TextView for displaying the time of the notification
    public final MaterialTextView txtTime;

    // Constructor for the ListItemNotificationBinding class
    private ListItemNotificationBinding(
            CardView rootView,
            ImageView imgDelete,
            LinearLayout lDate,
            LinearLayout linearLayout,
            MaterialTextView txtAlarmDate,
            MaterialTextView txtNotificationTitle,
            MaterialTextView txtNotificationType,
            MaterialTextView txtTime
    ) {
        // All arguments come from bind, which rejects missing views first, so these fields are
        // never null once constructed.
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.lDate = lDate;
        this.linearLayout = linearLayout;
        this.txtAlarmDate = txtAlarmDate;
        this.txtNotificationTitle = txtNotificationTitle;
        this.txtNotificationType = txtNotificationType;
        this.txtTime = txtTime;
    }

    /**
     * The return type is narrowed to CardView so callers can use the root without a cast.
     */
    @Override
    public CardView getRoot() {
        return rootView;
    }

    // Inflates the ListItemNotificationBinding object
    public static ListItemNotificationBinding inflate(LayoutInflater inflater) {
        // A null parent means no attachment and no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    // Inflates the ListItemNotificationBinding object
    public static ListItemNotificationBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false so the returned view is the inflated root, not the parent.
        // Attaching is done separately below.
        View root = inflater.inflate(R.layout.list_item_notification, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the ListItemNotificationBinding object to the root view
    public static ListItemNotificationBinding bind(View rootView) {
        int id;
        // Each lookup overwrites id before testing for null. After a break, id names the first
        // missing view in this order.
        missingId:
        {
            id = R.id.imgDelete;
            ImageView imgDelete = rootView.findViewById(id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.lDate;
            LinearLayout lDate = rootView.findViewById(id);
            if (lDate == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.txtAlarmDate;
            MaterialTextView txtAlarmDate = rootView.findViewById(id);
            if (txtAlarmDate == null) {
                break missingId;
            }

            id = R.id.txtNotificationTitle;
            MaterialTextView txtNotificationTitle = rootView.findViewById(id);
            if (txtNotificationTitle == null) {
                break missingId;
            }

            id = R.id.txtNotificationType;
            MaterialTextView txtNotificationType = rootView.findViewById(id);
            if (txtNotificationType == null) {
                break missingId;
            }

            id = R.id.txtTime;
            MaterialTextView txtTime = rootView.findViewById(id);
            if (txtTime == null) {
                break missingId;
            }

            // This is reached only after every view was found. It throws ClassCastException if the
            // layout's root is not a CardView.
            return new ListItemNotificationBinding((CardView) rootView, imgDelete, lDate, linearLayout, txtAlarmDate, txtNotificationTitle, txtNotificationType, txtTime);
        }
        // The resource name makes the exception message name the view rather than show a numeric
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
