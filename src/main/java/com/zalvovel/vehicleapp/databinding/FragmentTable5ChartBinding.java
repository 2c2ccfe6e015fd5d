package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

/**
 * Holds the root of fragment_table5_chart, which is the list itself:
 * recyclerView and getRoot are the same object.
 */
public final class FragmentTable5ChartBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentTable5ChartBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTable5ChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTable5ChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must not be null.
    View root = inflater.inflate(R.layout.fragment_table5_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTable5ChartBinding bind(@NonNull View rootView) {
    // Nothing is looked up, so a null root is reported here instead of being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root carries the ID recyclerView, so it is taken directly instead of searched for.
    RecyclerView recyclerView = (RecyclerView) rootView;

    // Throws ClassCastException if the root is not a RecyclerView.
    return new FragmentTable5ChartBinding((RecyclerView) rootView, recyclerView);
  }
}
