/*
 * Turns the fragment_table_chart layout into one object with typed references to three lists under
 * a LinearLayout root. Both inflate overloads end in bind, and bind can also take a root inflated
 * elsewhere. bind looks up recyclerViewBaseTest, then recyclerViewIgnitionTest, then
 * recyclerViewStartTest. It stops at the first lookup that returns null and throws with that ID's
 * resource name. The holder is created only when all three lookups succeed, and its final fields
 * then keep those exact view references.
 */
package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

/**
 * Binds the three test tables of fragment_table_chart under a LinearLayout root.
 */
public final class FragmentTableChartBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three lists have the same RecyclerView type, so bind checks only that each ID exists; it
   * cannot tell whether two IDs sit on each other's lists in the layout.
   */
  @NonNull
  public final RecyclerView recyclerViewBaseTest;

  @NonNull
  public final RecyclerView recyclerViewIgnitionTest;

  @NonNull
  public final RecyclerView recyclerViewStartTest;

  /**
   * Private, so bind is the only way to create a holder, and bind passes in only views it has
   * found.
   */
  private FragmentTableChartBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewBaseTest, @NonNull RecyclerView recyclerViewIgnitionTest,
      @NonNull RecyclerView recyclerViewStartTest) {
    this.rootView = rootView;
    this.recyclerViewBaseTest = recyclerViewBaseTest;
    this.recyclerViewIgnitionTest = recyclerViewIgnitionTest;
    this.recyclerViewStartTest = recyclerViewStartTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTableChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTableChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must not be null.
    View root = inflater.inflate(R.layout.fragment_table_chart, parent, false);
    // The view is attached before bind runs, so a failed lookup throws with the view already
    // inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTableChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // If this lookup fails, the other two IDs are never searched.
      id = R.id.recyclerViewBaseTest;
      RecyclerView recyclerViewBaseTest = rootView.findViewById(id);
      if (recyclerViewBaseTest == null) {
        break missingId;
      }

      id = R.id.recyclerViewIgnitionTest;
      RecyclerView recyclerViewIgnitionTest = rootView.findViewById(id);
      if (recyclerViewIgnitionTest == null) {
        break missingId;
      }

      id = R.id.recyclerViewStartTest;
      RecyclerView recyclerViewStartTest = rootView.findViewById(id);
      if (recyclerViewStartTest == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentTableChartBinding((LinearLayout) rootView, recyclerViewBaseTest,
          recyclerViewIgnitionTest, recyclerViewStartTest);
    }
    // Example: if only recyclerViewStartTest is absent, the first two lookups succeed, id still
    // holds recyclerViewStartTest's ID, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
