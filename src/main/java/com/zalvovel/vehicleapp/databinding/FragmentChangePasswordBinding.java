/*
 * Binds the change-password fragment's save button and its three password fields. inflate builds
 * the layout and hands the root to bind, which finds each view by id and throws with the missing
 * view's resource name if one is absent; otherwise it passes them to the private constructor. The
 * fields are public, final and never null once built.
 */
package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

/**
 * The fragment form of activity_change_password, without a toolbar. The three password fields
 * share one type, so the argument order of the constructor must match the call in bind.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AppCompatEditText editConfirmPassword;

  @NonNull
  public final AppCompatEditText editCurrentPassword;

  @NonNull
  public final AppCompatEditText editPassword;

  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull AppCompatEditText editConfirmPassword,
      @NonNull AppCompatEditText editCurrentPassword, @NonNull AppCompatEditText editPassword) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editConfirmPassword = editConfirmPassword;
    this.editCurrentPassword = editCurrentPassword;
    this.editPassword = editPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    // A true flag adds the root as parent's last child before bind runs; a false flag leaves the
    // root detached for the caller to place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run btnSave, editConfirmPassword, editCurrentPassword, then editPassword; when
      // several are missing, the earliest in this sequence is reported.
      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editConfirmPassword;
      // The declared type forces a cast, so a view under this id that is not an AppCompatEditText
      // throws ClassCastException here.
      AppCompatEditText editConfirmPassword = rootView.findViewById(id);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.editCurrentPassword;
      AppCompatEditText editCurrentPassword = rootView.findViewById(id);
      if (editCurrentPassword == null) {
        break missingId;
      }

      id = R.id.editPassword;
      AppCompatEditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      // Example of the risk: swapping editConfirmPassword and editPassword here would still
      // compile and leave each field pointing at the other box.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, btnSave,
          editConfirmPassword, editCurrentPassword, editPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the name from getResourceName, so a missing editCurrentPassword shows
    // its full package:id/editCurrentPassword name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
