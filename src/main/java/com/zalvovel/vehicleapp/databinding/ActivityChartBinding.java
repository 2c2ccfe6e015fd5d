/*
 * Binds the chart screen by inflating its layout and resolving a RecyclerView and an androidx
 * Toolbar under a LinearLayout root. Both inflate overloads lead to bind, which returns a binding
 * only when both views exist, so neither field is ever null.
 */
package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

public final class ActivityChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view itself is bound here; it shows no items until an adapter and a layout manager
   * are set on it, which this class leaves to its callers.
   */
  @NonNull
  public final RecyclerView recyclerViewPeriod;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChartBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewPeriod, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerViewPeriod = recyclerViewPeriod;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that a non-null parent only supplies layout params; the
    // addView call below attaches the root when asked.
    View root = inflater.inflate(R.layout.activity_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.recyclerViewPeriod;
      RecyclerView recyclerViewPeriod = rootView.findViewById(id);
      if (recyclerViewPeriod == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root class throws ClassCastException
      // even though both lookups succeeded.
      return new ActivityChartBinding((LinearLayout) rootView, recyclerViewPeriod, toolbar);
    }
    // If recyclerViewPeriod is absent, the toolbar is never looked up, so only the recycler view's
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
