/*
 * Binds the home screen, whose root is a DrawerLayout holding a navigation view, a logout row and
 * an included app-bar layout. inflate loads activity_home and defers to bind, which finds each
 * required child. bind hands the included app bar to AppBarMainBinding.bind, so the app bar is
 * exposed as a nested holder rather than as a single view. Any missing view stops binding and
 * raises a NullPointerException naming its ID.
 */
package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.zalvovel.vehicleapp.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * A nested holder built by AppBarMainBinding.bind from the view with ID appbar, not a plain
   * view.
   */
  @NonNull
  public final AppBarMainBinding appbar;

  /**
   * The same object as getRoot(): bind assigns the root DrawerLayout here instead of searching for
   * it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout logoutLinearLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final AppCompatTextView tvLogout;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding appbar,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout logoutLinearLayout,
      @NonNull NavigationView navView, @NonNull AppCompatTextView tvLogout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.drawerLayout = drawerLayout;
    this.logoutLinearLayout = logoutLinearLayout;
    this.navView = navView;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so an exception from AppBarMainBinding.bind is not
      // caught here and surfaces before logoutLinearLayout, nav_view or tvLogout are checked.
      AppBarMainBinding binding_appbar = AppBarMainBinding.bind(appbar);

      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.logoutLinearLayout;
      LinearLayout logoutLinearLayout = rootView.findViewById(id);
      if (logoutLinearLayout == null) {
        break missingId;
      }

      // The field is navView but the resource ID is nav_view; renaming one does not rename the
      // other.
      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      AppCompatTextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      return new ActivityHomeBinding((DrawerLayout) rootView, binding_appbar, drawerLayout,
          logoutLinearLayout, navView, tvLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
