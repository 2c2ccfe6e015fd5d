package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.zalvovel.vehicleapp.R;

/**
 * Binds the language and theme chip groups of fragment_setting and the change-password row.
 * The chips themselves are added in code.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ChipGroup chipGroupTheme;

  @NonNull
  public final RelativeLayout rlChangePassword;

  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull ChipGroup chipGroupTheme, @NonNull RelativeLayout rlChangePassword) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.chipGroupTheme = chipGroupTheme;
    this.rlChangePassword = rlChangePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must not be null.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = rootView.findViewById(id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipGroupTheme;
      ChipGroup chipGroupTheme = rootView.findViewById(id);
      if (chipGroupTheme == null) {
        break missingId;
      }

      id = R.id.rlChangePassword;
      RelativeLayout rlChangePassword = rootView.findViewById(id);
      if (rlChangePassword == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSettingBinding((LinearLayout) rootView, chipGroup, chipGroupTheme,
          rlChangePassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
