/*
 * Turns the fragment_profile layout into one object with typed references to two image views and
 * two text-entry fields. The two inflate overloads create the layout, may attach it, and pass its
 * root to bind; bind also works on a root inflated elsewhere. bind searches for the four IDs in
 * field order and stops at the first one that is absent. The error therefore names only one ID,
 * even when several views are missing.
 */
package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

/**
 * Binds the picture, name and email of fragment_profile, with the same view types as
 * activity_edit_profile uses for them.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView editProfileImageView;

  @NonNull
  public final AppCompatEditText emailIdEditTextView;

  /**
   * Declared as plain EditText, while the email field is AppCompatEditText, so callers see only
   * EditText methods on it unless they cast.
   */
  @NonNull
  public final EditText nameEditTextView;

  @NonNull
  public final AppCompatImageView userProfileImageView;

  /**
   * Private, so instances come only from bind, and bind passes in only views it has found.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView editProfileImageView,
      @NonNull AppCompatEditText emailIdEditTextView, @NonNull EditText nameEditTextView,
      @NonNull AppCompatImageView userProfileImageView) {
    this.rootView = rootView;
    this.editProfileImageView = editProfileImageView;
    this.emailIdEditTextView = emailIdEditTextView;
    this.nameEditTextView = nameEditTextView;
    this.userProfileImageView = userProfileImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must not be null.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so id always names the view being searched for at the
      // moment a break happens.
      id = R.id.editProfileImageView;
      AppCompatImageView editProfileImageView = rootView.findViewById(id);
      if (editProfileImageView == null) {
        break missingId;
      }

      id = R.id.emailIdEditTextView;
      AppCompatEditText emailIdEditTextView = rootView.findViewById(id);
      if (emailIdEditTextView == null) {
        break missingId;
      }

      id = R.id.nameEditTextView;
      EditText nameEditTextView = rootView.findViewById(id);
      if (nameEditTextView == null) {
        break missingId;
      }

      id = R.id.userProfileImageView;
      AppCompatImageView userProfileImageView = rootView.findViewById(id);
      if (userProfileImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, editProfileImageView,
          emailIdEditTextView, nameEditTextView, userProfileImageView);
    }
    // Example: if emailIdEditTextView is absent, the search stops there, nameEditTextView and
    // userProfileImageView are never looked up, and the message names emailIdEditTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
