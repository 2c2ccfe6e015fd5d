/*
 * Binds the add-reminder screen by inflating its layout and resolving the submit button, the date,
 * message and time fields, the toolbar and the title text into final fields, so callers look each
 * view up only once. Both inflate overloads end in bind, which either returns an instance with
 * every field set or throws, so a returned object never holds a null view. getRoot hands back the
 * ConstraintLayout at the top of that layout, which is the view to display.
 */
package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

public final class ActivityAddReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText editDate;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final EditText editTime;

  /**
   * Typed as the platform android.widget.Toolbar, while the other bindings in this package use an
   * androidx Toolbar, so the layout's toolbar view must be this class or a subclass or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  private ActivityAddReminderBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText editDate, @NonNull EditText editMessage, @NonNull EditText editTime,
      @NonNull Toolbar toolbar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editDate = editDate;
    this.editMessage = editMessage;
    this.editTime = editTime;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching was asked for, so a non-null
    // parent still supplies layout params while the actual attach happens through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_add_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddReminderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editDate;
      EditText editDate = rootView.findViewById(id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.editMessage;
      EditText editMessage = rootView.findViewById(id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.editTime;
      EditText editTime = rootView.findViewById(id);
      if (editTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityAddReminderBinding((ConstraintLayout) rootView, btnSubmit, editDate,
          editMessage, editTime, toolbar, txtTitle);
    }
    // Reached only through a break, so id holds the earliest view in lookup order that was absent;
    // if editDate and editTime are both missing, editDate is the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
