/*
 * Binds the live measurement screen: a ConstraintLayout root with a toolbar, a tab strip and a
 * ViewPager2 pager. Unlike ActivityMeasurementBinding and ActivityFuelBinding it looks up no
 * progress bar or SwipeRefreshLayout, so a layout without them still binds. inflate loads
 * activity_live_measurement and calls bind. bind looks up the three views in order and throws a
 * NullPointerException naming the first missing ID.
 */
package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.zalvovel.vehicleapp.R;

public final class ActivityLiveMeasurementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar vehicleMeasurementToolBar;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityLiveMeasurementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull MaterialToolbar vehicleMeasurementToolBar,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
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
  public static ActivityLiveMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; parent, if given,
    // only shapes the layout params, and it is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_measurement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveMeasurementBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The lookup order of tabLayout, then vehicleMeasurementToolBar, then viewpager fixes which ID
    // the error reports when more than one is absent.
    missingId: {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLiveMeasurementBinding((ConstraintLayout) rootView, tabLayout,
          vehicleMeasurementToolBar, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
