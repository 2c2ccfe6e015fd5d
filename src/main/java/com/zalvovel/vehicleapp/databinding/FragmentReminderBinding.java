/*
 * Turns the fragment_reminder layout into one object with typed references to an add button, a
 * list and an empty-text view. Both inflate overloads end in bind, and bind can also take a root
 * inflated elsewhere. bind looks up fabAdd, then recyclerView, then txtEmptyView. It stops at the
 * first lookup that returns null and throws with that view's resource name. The holder is built
 * around the FrameLayout root only when all three lookups succeed.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvovel.vehicleapp.R;

/**
 * Binds the reminder list of fragment_reminder, its empty view and the add button.
 */
public final class FragmentReminderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Material components FloatingActionButton; the holder only stores the reference.
   */
  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtEmptyView;

  /**
   * Private, and its arguments follow the same order as the lookups in bind.
   */
  private FragmentReminderBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabAdd, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtEmptyView) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.recyclerView = recyclerView;
    this.txtEmptyView = txtEmptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must not be null.
    View root = inflater.inflate(R.layout.fragment_reminder, parent, false);
    // Attaching is done here with addView rather than inside the inflater call, so root stays the
    // layout's own top view, and that view is what bind casts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // fabAdd is checked first, so a layout that lacks both the button and the list reports
      // fabAdd.
      id = R.id.fabAdd;
      FloatingActionButton fabAdd = rootView.findViewById(id);
      if (fabAdd == null) {
        break missingId;
      }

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
      return new FragmentReminderBinding((FrameLayout) rootView, fabAdd, recyclerView,
          txtEmptyView);
    }
    // getResourceName resolves id against the root's resources, so the message carries the ID's
    // package-qualified name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
