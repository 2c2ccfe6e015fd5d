/*
 * Gives typed access to the measurement screen: a ConstraintLayout root with a progress bar, a
 * SwipeRefreshLayout, a tab strip, a toolbar and a ViewPager2 pager. inflate loads
 * activity_measurement and passes the root to bind. bind finds all five children in a fixed order
 * and builds the holder only when none is missing; otherwise it throws a NullPointerException with
 * the resource name of the first missing ID. The views and lookup order are the same as in
 * ActivityFuelBinding, so each of the two layouts must define all five IDs with these widget
 * classes.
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

public final class ActivityMeasurementBinding implements ViewBinding {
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

  private ActivityMeasurementBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params; the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root for bind; a true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_measurement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasurementBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // progressBar is checked first, so its ID is reported even when later views are also missing.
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

      // The root cast throws ClassCastException if activity_measurement's top element is not a
      // ConstraintLayout.
      return new ActivityMeasurementBinding((ConstraintLayout) rootView, progressBar,
          swipeRefreshLayout, tabLayout, vehicleMeasurementToolBar, viewpager);
    }
    // This is reached only through a break, with id holding the failed lookup. For example, a
    // missing swipeRefreshLayout gives a message naming id/swipeRefreshLayout, after progressBar
    // was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
