/*
 * Gives typed access to the forgot-password screen's button, email field, its TextInputLayout,
 * logo and toolbar. Callers either use an inflate overload, which loads activity_forgot_password
 * and then calls bind, or pass an already inflated view straight to bind. bind looks up each
 * required child once and stops at the first one it cannot find, throwing with that view's ID. It
 * builds the immutable holder only after every lookup has succeeded.
 */
package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvovel.vehicleapp.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final ImageView ivLogo;

  /**
   * bind does not look this up: it stores the root view itself here, so this field and getRoot()
   * hold the same LinearLayout.
   */
  @NonNull
  public final LinearLayout relativeForgot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout tvEmailAddress;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull EditText editEmail, @NonNull ImageView ivLogo,
      @NonNull LinearLayout relativeForgot, @NonNull Toolbar toolbar,
      @NonNull TextInputLayout tvEmailAddress) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.editEmail = editEmail;
    this.ivLogo = ivLogo;
    this.relativeForgot = relativeForgot;
    this.toolbar = toolbar;
    this.tvEmailAddress = tvEmailAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because LayoutInflater returns the parent rather
    // than the layout's root when it attaches, and bind needs the root. Passing parent still lets
    // the root's layout params come from it.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnSend;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // This step has no lookup or null check; the cast throws ClassCastException if the layout's
      // top element is not a LinearLayout.
      LinearLayout relativeForgot = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmailAddress;
      TextInputLayout tvEmailAddress = rootView.findViewById(id);
      if (tvEmailAddress == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((LinearLayout) rootView, btnSend, editEmail, ivLogo,
          relativeForgot, toolbar, tvEmailAddress);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, ending
    // in id/btnSend for a missing button, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
