/*
 * Binds the parameter-list screen: inflate builds the layout and passes its root to bind, which
 * finds the five views by id in a fixed order and returns a binding only when all are present.
 * Callers read the public final fields directly; none of them can be null, and the binding never
 * changes after construction.
 */
package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

/**
 * Binds the parameter list of activity_param_list with its empty view, the select-all checkbox,
 * the save button and the toolbar.
 */
public final class ActivityParamListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox chkboxAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtEmptyView;

  private ActivityParamListBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull CheckBox chkboxAll, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView txtEmptyView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.chkboxAll = chkboxAll;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.txtEmptyView = txtEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static ActivityParamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_param_list, parent, false);
    // Passing parent to inflate above still lets it build the root's layout params from its
    // layout_ attributes, even though attaching happens here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParamListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Checked in declaration order, btnSave first and txtEmptyView last, so with btnSave and
      // toolbar both absent the message names btnSave.
      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chkboxAll;
      CheckBox chkboxAll = rootView.findViewById(id);
      if (chkboxAll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtEmptyView;
      TextView txtEmptyView = rootView.findViewById(id);
      if (txtEmptyView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, and only after all
      // five lookups have succeeded.
      return new ActivityParamListBinding((LinearLayout) rootView, btnSave, chkboxAll, recyclerView,
          toolbar, txtEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a root without chkboxAll leaves the block with id set to R.id.chkboxAll, and
    // getResourceName turns it into a package:id/chkboxAll string for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
