/*
 * Binds a layout that is inflated straight into a given parent and exposes the single RecyclerView
 * it needs. inflate adds the layout's content to the parent and then passes the parent itself to
 * bind. The parent therefore becomes the binding's root. bind looks the RecyclerView up by id and
 * throws at once when it is absent.
 */
package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

import java.util.Objects;

public final class MeasurementTypeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView measurementValueRecyclerView;

  private MeasurementTypeViewBinding(@NonNull View rootView,
      @NonNull RecyclerView measurementValueRecyclerView) {
    this.rootView = rootView;
    this.measurementValueRecyclerView = measurementValueRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasurementTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null here, because the layout is inflated into it and it then serves as
    // the root that bind searches.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.measurement_type_view, parent);
    // Binding runs against the parent rather than a separate layout root, so the RecyclerView is
    // found among the parent's descendants.
    return bind(parent);
  }

  @NonNull
  public static MeasurementTypeViewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.measurementValueRecyclerView;
      RecyclerView measurementValueRecyclerView = rootView.findViewById(id);
      if (measurementValueRecyclerView == null) {
        break missingId;
      }

      return new MeasurementTypeViewBinding(rootView, measurementValueRecyclerView);
    }
    // Turns the numeric id kept from the failed lookup into its resource name, so the message
    // names the missing view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
