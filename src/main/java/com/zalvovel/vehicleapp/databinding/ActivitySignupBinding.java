/*
 * Gives the sign-up screen typed handles to its eight id-bearing views. inflate builds the layout
 * and delegates to bind, which looks up each view in a fixed order and either returns a binding
 * holding all of them or throws, naming the first one absent. The binding stores references only;
 * input text and checked state are read from the views by callers.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

/**
 * Holds the views of activity_signup: the four input fields, the terms checkbox, the two
 * actions and the toolbar. Views without an id are reachable only through getRoot.
 */
public final class ActivitySignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSignup;

  @NonNull
  public final AppCompatCheckBox checkboxTermsCondition;

  @NonNull
  public final EditText editConfirmPassword;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final TextView loginButtonView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: instances come only from bind, which passes only non-null views.
   */
  private ActivitySignupBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignup,
      @NonNull AppCompatCheckBox checkboxTermsCondition, @NonNull EditText editConfirmPassword,
      @NonNull EditText editEmail, @NonNull EditText editPassword, @NonNull EditText etUserName,
      @NonNull TextView loginButtonView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSignup = btnSignup;
    this.checkboxTermsCondition = checkboxTermsCondition;
    this.editConfirmPassword = editConfirmPassword;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.etUserName = etUserName;
    this.loginButtonView = loginButtonView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // All eight lookups share the single id variable, reassigned before each findViewById, so
      // the failure path below reports the one that failed.
      id = R.id.btnSignup;
      Button btnSignup = rootView.findViewById(id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.checkboxTermsCondition;
      // findViewById casts to the declared type, so a view of another class under this id throws
      // ClassCastException here rather than returning null.
      AppCompatCheckBox checkboxTermsCondition = rootView.findViewById(id);
      if (checkboxTermsCondition == null) {
        break missingId;
      }

      id = R.id.editConfirmPassword;
      EditText editConfirmPassword = rootView.findViewById(id);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      // etUserName is looked up after the password fields, so when both editEmail and etUserName
      // are missing the message names editEmail.
      id = R.id.etUserName;
      EditText etUserName = rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.loginButtonView;
      TextView loginButtonView = rootView.findViewById(id);
      if (loginButtonView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; four of them are EditTexts, so a swap
      // would compile and bind the wrong field.
      return new ActivitySignupBinding((LinearLayout) rootView, btnSignup, checkboxTermsCondition,
          editConfirmPassword, editEmail, editPassword, etUserName, loginButtonView, toolbar);
    }
    // Reached only by a break, so id matches the failed lookup; getResourceName yields a
    // package:id/name string used as the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
