/*
 * Binds the change-password screen by inflating its layout and resolving the save button, the
 * three password inputs (current, new and confirmation) and the toolbar into final fields. Both
 * inflate overloads end in bind, which checks each view in turn and either returns a binding with
 * all five views set or throws a NullPointerException naming the first one it could not find.
 * getRoot returns the LinearLayout at the top of the layout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * The three password inputs are AppCompatEditText, so the layout entries must be that class or a
   * subclass for the typed assignments in bind to succeed.
   */
  @NonNull
  public final AppCompatEditText editConfirmPassword;

  @NonNull
  public final AppCompatEditText editCurrentPassword;

  @NonNull
  public final AppCompatEditText editPassword;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only source of instances; its checks guarantee that none of these
   * arguments is null.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull AppCompatEditText editConfirmPassword,
      @NonNull AppCompatEditText editCurrentPassword, @NonNull AppCompatEditText editPassword,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editConfirmPassword = editConfirmPassword;
    this.editCurrentPassword = editCurrentPassword;
    this.editPassword = editPassword;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is left false so that a non-null parent only supplies layout params; attaching,
    // when requested, is done by the addView call below, before bind runs.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editConfirmPassword;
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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root class throws
      // ClassCastException even after all the lookups succeeded.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, btnSave,
          editConfirmPassword, editCurrentPassword, editPassword, toolbar);
    }
    // id holds the value set before the failing break; when both editCurrentPassword and
    // editPassword are absent, editCurrentPassword is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
