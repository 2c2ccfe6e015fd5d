package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

/**
 * Holds the root of fragment_sp_line_chart, which is frameMain itself: the frame the fragment
 * puts each new spline chart into. The chart is built in code, so the layout has no other view.
 */
public final class FragmentSpLineChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameMain;

  private FragmentSpLineChartBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameMain) {
    this.rootView = rootView;
    this.frameMain = frameMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpLineChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must not be null.
    View root = inflater.inflate(R.layout.fragment_sp_line_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpLineChartBinding bind(@NonNull View rootView) {
    // Nothing is looked up, so a null root is reported here instead of being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root carries the ID frameMain, so it is taken directly instead of searched for.
    FrameLayout frameMain = (FrameLayout) rootView;

    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentSpLineChartBinding((FrameLayout) rootView, frameMain);
  }
}
