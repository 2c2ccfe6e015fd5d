/*
 * Holds typed references to the fuel screen's progress bar, SwipeRefreshLayout, tab strip, toolbar
 * and ViewPager2 pager, all found under a ConstraintLayout root. Both inflate overloads load
 * activity_fuel and hand its root to bind. bind looks each view up in a fixed order and builds the
 * holder only once all five are found. The first absent ID ends the search and is reported in a
 * NullPointerException. The fields and lookup order match ActivityMeasurementBinding; only the
 * layout resource differs.
 */
package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.zalvovel.vehicleapp.R;

public final class ActivityFuelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar vehicleMeasurementToolBar;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityFuelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull MaterialToolbar vehicleMeasurementToolBar,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.vehicleMeasurementToolBar = vehicleMeasurementToolBar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuelBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; the caller places it, for
    // example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflater returns the layout root, which bind needs;
    // parent only supplies layout params. With attachToParent true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_fuel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuelBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The order of these lookups decides which ID is reported when several views are missing: if
    // both tabLayout and viewpager are absent, the message names tabLayout.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vehicleMeasurementToolBar;
      MaterialToolbar vehicleMeasurementToolBar = rootView.findViewById(id);
      if (vehicleMeasurementToolBar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast expects activity_fuel's top element to be a ConstraintLayout; any other
      // class throws ClassCastException instead of the missing-view error.
      return new ActivityFuelBinding((ConstraintLayout) rootView, progressBar, swipeRefreshLayout,
          tabLayout, vehicleMeasurementToolBar, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
