/*
 * Binds the login screen's views under a ConstraintLayout root: email and password fields, a
 * remember-me checkbox, the login button, a logo, forgot-password and sign-up texts, and two
 * LinearLayout groups. inflate loads activity_login and hands the root to bind. bind checks each
 * required child in declaration order and constructs the holder only after every lookup succeeds.
 * The first missing ID is turned into its resource name and thrown in a NullPointerException, so
 * no partly bound holder is ever returned.
 */
package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvovel.vehicleapp.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final AppCompatCheckBox checkboxRememberMe;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final AppCompatEditText editPassword;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout linearCreateAccount;

  @NonNull
  public final LinearLayout linearLogin;

  /**
   * bind fills this with the root itself, so relativeLogin and getRoot() are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout relativeLogin;

  @NonNull
  public final TextInputLayout tvEmailAddress;

  @NonNull
  public final AppCompatTextView tvForgotPassword;

  @NonNull
  public final TextView tvSignUp;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull AppCompatCheckBox checkboxRememberMe, @NonNull EditText editEmail,
      @NonNull AppCompatEditText editPassword, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayout linearCreateAccount, @NonNull LinearLayout linearLogin,
      @NonNull ConstraintLayout relativeLogin, @NonNull TextInputLayout tvEmailAddress,
      @NonNull AppCompatTextView tvForgotPassword, @NonNull TextView tvSignUp) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.checkboxRememberMe = checkboxRememberMe;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.ivLogo = ivLogo;
    this.linearCreateAccount = linearCreateAccount;
    this.linearLogin = linearLogin;
    this.relativeLogin = relativeLogin;
    this.tvEmailAddress = tvEmailAddress;
    this.tvForgotPassword = tvForgotPassword;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, for setContentView(binding.getRoot()) or manual placement.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root comes back for bind; with attachToParent true and a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each lookup writes id before searching, so on break the variable names exactly the view that
    // was null. The success path returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.checkboxRememberMe;
      AppCompatCheckBox checkboxRememberMe = rootView.findViewById(id);
      if (checkboxRememberMe == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editPassword;
      // Each declared type must match the layout's class. editPassword expects AppCompatEditText
      // while editEmail only EditText, and a mismatch throws ClassCastException rather than
      // reporting a missing view.
      AppCompatEditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.linearCreateAccount;
      LinearLayout linearCreateAccount = rootView.findViewById(id);
      if (linearCreateAccount == null) {
        break missingId;
      }

      id = R.id.linearLogin;
      LinearLayout linearLogin = rootView.findViewById(id);
      if (linearLogin == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root is cast and reused, so this step can fail
      // only with ClassCastException, never with the missing-view error.
      ConstraintLayout relativeLogin = (ConstraintLayout) rootView;

      id = R.id.tvEmailAddress;
      TextInputLayout tvEmailAddress = rootView.findViewById(id);
      if (tvEmailAddress == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      AppCompatTextView tvForgotPassword = rootView.findViewById(id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      TextView tvSignUp = rootView.findViewById(id);
      if (tvSignUp == null) {
        break missingId;
      }

      // Twelve arguments in constructor order; the root appears twice, as rootView and as
      // relativeLogin.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, checkboxRememberMe,
          editEmail, editPassword, ivLogo, linearCreateAccount, linearLogin, relativeLogin,
          tvEmailAddress, tvForgotPassword, tvSignUp);
    }
    // For example, if tvSignUp is absent, every earlier check has passed and id holds
    // R.id.tvSignUp, so the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
