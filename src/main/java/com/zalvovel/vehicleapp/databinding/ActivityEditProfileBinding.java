/*
 * Binds the edit-profile screen by inflating its layout and resolving ten views into final fields:
 * the submit button, two image views, the name and email inputs, the TextInputLayout wrapped
 * around each input, a LinearLayout container, a progress bar and a MaterialToolbar. Both inflate
 * overloads end in bind, which looks the views up in a fixed order and either returns a binding
 * with every field set or throws on the first one that is missing. getRoot gives the
 * ConstraintLayout at the top of the layout, the view to display on screen.
 */
package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zalvovel.vehicleapp.R;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as MaterialButton rather than Button, so the layout's btnSubmit must be a
   * MaterialButton or a subclass for the typed assignment in bind to succeed.
   */
  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final AppCompatImageView editProfileImageView;

  /**
   * The email input is an AppCompatEditText while the name input below is a plain EditText; each
   * must match its declared class or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText emailIdEditTextView;

  /**
   * Each input sits alongside its own TextInputLayout field, so an error or hint can be set on the
   * layout while the text is read from the input; the two are looked up as separate ids.
   */
  @NonNull
  public final TextInputLayout emailIdTextInputLayout;

  /**
   * A container is bound as a field too, which lets callers show, hide or fill that whole group
   * without looking it up again.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final EditText nameEditTextView;

  @NonNull
  public final TextInputLayout nameTextInputLayout;

  /**
   * Bound like any other view, so the progress bar must be present in the layout or bind fails,
   * even though nothing in this class shows or hides it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatImageView userProfileImageView;

  /**
   * Private, so every instance comes from bind after all ten views have passed their null checks.
   * Several arguments share a type, such as the two image views, so the order here must match the
   * call in bind or fields would silently point at the wrong views.
   */
  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull AppCompatImageView editProfileImageView,
      @NonNull AppCompatEditText emailIdEditTextView,
      @NonNull TextInputLayout emailIdTextInputLayout, @NonNull LinearLayout linearLayout2,
      @NonNull EditText nameEditTextView, @NonNull TextInputLayout nameTextInputLayout,
      @NonNull ProgressBar progressBar, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatImageView userProfileImageView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editProfileImageView = editProfileImageView;
    this.emailIdEditTextView = emailIdEditTextView;
    this.emailIdTextInputLayout = emailIdTextInputLayout;
    this.linearLayout2 = linearLayout2;
    this.nameEditTextView = nameEditTextView;
    this.nameTextInputLayout = nameTextInputLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.userProfileImageView = userProfileImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a non-null parent only supplies layout params; the addView call
    // below attaches the root when asked, before bind runs.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so views nested inside
      // linearLayout2 or the TextInputLayouts are still found by id from the root.
      id = R.id.btnSubmit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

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

      id = R.id.emailIdTextInputLayout;
      TextInputLayout emailIdTextInputLayout = rootView.findViewById(id);
      if (emailIdTextInputLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.nameEditTextView;
      EditText nameEditTextView = rootView.findViewById(id);
      if (nameEditTextView == null) {
        break missingId;
      }

      id = R.id.nameTextInputLayout;
      TextInputLayout nameTextInputLayout = rootView.findViewById(id);
      if (nameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userProfileImageView;
      AppCompatImageView userProfileImageView = rootView.findViewById(id);
      if (userProfileImageView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout whose top view is another class throws
      // ClassCastException here even though every lookup passed.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, btnSubmit,
          editProfileImageView, emailIdEditTextView, emailIdTextInputLayout, linearLayout2,
          nameEditTextView, nameTextInputLayout, progressBar, toolbar, userProfileImageView);
    }
    // id keeps the value assigned before the failing break, so with both nameEditTextView and
    // progressBar absent the message names nameEditTextView, the earlier of the two in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
