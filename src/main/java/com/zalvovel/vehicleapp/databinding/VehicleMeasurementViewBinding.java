/*
 * Binds a layout that shows one measurement's time text and value text. inflate adds the layout
 * into the supplied parent and binds against that parent, so both text views are searched under it
 * and the parent is the root. bind checks the time view first and the value view second. The first
 * one not found ends the search, and its resource name goes into the thrown error.
 */
package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zalvovel.vehicleapp.R;

import java.util.Objects;

public final class VehicleMeasurementViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView measureTimeTextView;

  @NonNull
  public final MaterialTextView vehicleMeasurementValueTextView;

  private VehicleMeasurementViewBinding(@NonNull View rootView,
      @NonNull MaterialTextView measureTimeTextView,
      @NonNull MaterialTextView vehicleMeasurementValueTextView) {
    this.rootView = rootView;
    this.measureTimeTextView = measureTimeTextView;
    this.vehicleMeasurementValueTextView = vehicleMeasurementValueTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleMeasurementViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must not be null, because it both receives the inflated views and becomes the
    // root passed to bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.vehicle_measurement_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VehicleMeasurementViewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.measureTimeTextView;
      MaterialTextView measureTimeTextView = rootView.findViewById(id);
      if (measureTimeTextView == null) {
        break missingId;
      }

      // Reached only when the time view exists. If this lookup fails, id holds the value view's
      // id, so a missing value view is reported by its own name and not as the time view.
      id = R.id.vehicleMeasurementValueTextView;
      MaterialTextView vehicleMeasurementValueTextView = rootView.findViewById(id);
      if (vehicleMeasurementValueTextView == null) {
        break missingId;
      }

      return new VehicleMeasurementViewBinding(rootView, measureTimeTextView,
          vehicleMeasurementValueTextView);
    }
    // Converts the id left by the failed step into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
