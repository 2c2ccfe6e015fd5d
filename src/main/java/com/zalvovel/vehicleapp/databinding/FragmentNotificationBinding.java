/*
 * Turns the fragment_notification layout into one object with typed references to its list and its
 * empty-text view. Both inflate overloads end in bind, and bind can also take a root inflated
 * elsewhere. bind looks up each required child by ID, in field order, and builds the holder only
 * when every lookup succeeds. The holder keeps no other state, and its fields are final, so the
 * references never change once it exists.
 */
package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

/**
 * Binds the notification list of fragment_notification and its empty view.
 */
public final class FragmentNotificationBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as FrameLayout rather
   * than View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtEmptyView;

  private FragmentNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtEmptyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.txtEmptyView = txtEmptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must not be null.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when a lookup fails the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtEmptyView;
      TextView txtEmptyView = rootView.findViewById(id);
      if (txtEmptyView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentNotificationBinding((FrameLayout) rootView, recyclerView, txtEmptyView);
    }
    // Reached only through a break, so id holds the ID of the lookup that returned null.
    // getResourceName turns that int into its resource name for the message, so a missing
    // txtEmptyView is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
