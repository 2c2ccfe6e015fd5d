/*
 * Binds the add-vehicle form by inflating its layout and resolving twenty-four views into final
 * fields: six AutoCompleteTextView inputs, the submit button, fifteen EditText fields, the toolbar
 * and the title text. Both inflate overloads funnel into bind, which walks the views in a fixed
 * order and either returns a fully populated instance or throws on the first one it cannot find. A
 * returned binding therefore never holds a null view, and getRoot gives the ConstraintLayout at
 * the top of the layout, which is the view to show on screen.
 */
package com.zalvovel.vehicleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvovel.vehicleapp.R;

public final class ActivityAddVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six AutoCompleteTextView fields accept typed text and can offer suggestions, but only once
   * an adapter is set on them, which nothing in this class does.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteModelTv;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final AutoCompleteTextView autoTextBody;

  @NonNull
  public final AutoCompleteTextView autoTextDriver;

  @NonNull
  public final AutoCompleteTextView autoTextFuelPrimary;

  @NonNull
  public final AutoCompleteTextView autoTextFuelSecondary;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText editCo2;

  @NonNull
  public final EditText editEngineCapacity;

  @NonNull
  public final EditText editEngineCode;

  @NonNull
  public final EditText editFuel;

  @NonNull
  public final EditText editHorsePower;

  @NonNull
  public final EditText editMileage;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPlate;

  @NonNull
  public final EditText editSerie;

  @NonNull
  public final EditText editTransmission;

  @NonNull
  public final EditText editType;

  @NonNull
  public final EditText editVin;

  @NonNull
  public final EditText editWheenSize;

  @NonNull
  public final EditText editYear;

  /**
   * Still an EditText even though it lacks the edit prefix of its neighbours; bind looks it up as
   * R.id.engineRpm, so the field and the layout id must keep exactly this spelling.
   */
  @NonNull
  public final EditText engineRpm;

  /**
   * The androidx.appcompat Toolbar, so the layout's toolbar must be that class or a subclass,
   * otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so bind is the only way to build an instance, and it has null-checked every argument
   * beforehand. The parameter order must match the call at the end of bind: many arguments share a
   * type, so swapping two EditText arguments would still compile but leave fields pointing at the
   * wrong inputs.
   */
  private ActivityAddVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteModelTv,
      @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull AutoCompleteTextView autoTextBody,
      @NonNull AutoCompleteTextView autoTextDriver,
      @NonNull AutoCompleteTextView autoTextFuelPrimary,
      @NonNull AutoCompleteTextView autoTextFuelSecondary, @NonNull Button btnSubmit,
      @NonNull EditText editCo2, @NonNull EditText editEngineCapacity,
      @NonNull EditText editEngineCode, @NonNull EditText editFuel, @NonNull EditText editHorsePower,
      @NonNull EditText editMileage, @NonNull EditText editName, @NonNull EditText editPlate,
      @NonNull EditText editSerie, @NonNull EditText editTransmission, @NonNull EditText editType,
      @NonNull EditText editVin, @NonNull EditText editWheenSize, @NonNull EditText editYear,
      @NonNull EditText engineRpm, @NonNull Toolbar toolbar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.autoCompleteModelTv = autoCompleteModelTv;
    this.autoCompleteTextView = autoCompleteTextView;
    this.autoTextBody = autoTextBody;
    this.autoTextDriver = autoTextDriver;
    this.autoTextFuelPrimary = autoTextFuelPrimary;
    this.autoTextFuelSecondary = autoTextFuelSecondary;
    this.btnSubmit = btnSubmit;
    this.editCo2 = editCo2;
    this.editEngineCapacity = editEngineCapacity;
    this.editEngineCode = editEngineCode;
    this.editFuel = editFuel;
    this.editHorsePower = editHorsePower;
    this.editMileage = editMileage;
    this.editName = editName;
    this.editPlate = editPlate;
    this.editSerie = editSerie;
    this.editTransmission = editTransmission;
    this.editType = editType;
    this.editVin = editVin;
    this.editWheenSize = editWheenSize;
    this.editYear = editYear;
    this.engineRpm = engineRpm;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root view gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent is used only to build layout params,
    // and attaching is done by the addView call below when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_add_vehicle, parent, false);
    if (attachToParent) {
      // Runs before bind, so if bind then throws for a missing view, the inflated root has already
      // been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddVehicleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // findViewById checks rootView itself and all its descendants, so a view nested at any depth
      // is found; a view that has the id but belongs to another class fails at this typed
      // assignment with ClassCastException rather than with the NullPointerException at the end.
      id = R.id.autoCompleteModelTv;
      AutoCompleteTextView autoCompleteModelTv = rootView.findViewById(id);
      if (autoCompleteModelTv == null) {
        break missingId;
      }

      id = R.id.autoCompleteTextView;
      AutoCompleteTextView autoCompleteTextView = rootView.findViewById(id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.autoTextBody;
      AutoCompleteTextView autoTextBody = rootView.findViewById(id);
      if (autoTextBody == null) {
        break missingId;
      }

      id = R.id.autoTextDriver;
      AutoCompleteTextView autoTextDriver = rootView.findViewById(id);
      if (autoTextDriver == null) {
        break missingId;
      }

      id = R.id.autoTextFuelPrimary;
      AutoCompleteTextView autoTextFuelPrimary = rootView.findViewById(id);
      if (autoTextFuelPrimary == null) {
        break missingId;
      }

      id = R.id.autoTextFuelSecondary;
      AutoCompleteTextView autoTextFuelSecondary = rootView.findViewById(id);
      if (autoTextFuelSecondary == null) {
        break missingId;
      }

      // Lookups continue in this fixed order, so when several views are absent only the earliest
      // is reported; with editFuel and editYear both missing, id is left at R.id.editFuel when the
      // loop of checks breaks out.
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editCo2;
      EditText editCo2 = rootView.findViewById(id);
      if (editCo2 == null) {
        break missingId;
      }

      id = R.id.editEngineCapacity;
      EditText editEngineCapacity = rootView.findViewById(id);
      if (editEngineCapacity == null) {
        break missingId;
      }

      id = R.id.editEngineCode;
      EditText editEngineCode = rootView.findViewById(id);
      if (editEngineCode == null) {
        break missingId;
      }

      id = R.id.editFuel;
      EditText editFuel = rootView.findViewById(id);
      if (editFuel == null) {
        break missingId;
      }

      id = R.id.editHorsePower;
      EditText editHorsePower = rootView.findViewById(id);
      if (editHorsePower == null) {
        break missingId;
      }

      id = R.id.editMileage;
      EditText editMileage = rootView.findViewById(id);
      if (editMileage == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editPlate;
      EditText editPlate = rootView.findViewById(id);
      if (editPlate == null) {
        break missingId;
      }

      id = R.id.editSerie;
      EditText editSerie = rootView.findViewById(id);
      if (editSerie == null) {
        break missingId;
      }

      id = R.id.editTransmission;
      EditText editTransmission = rootView.findViewById(id);
      if (editTransmission == null) {
        break missingId;
      }

      id = R.id.editType;
      EditText editType = rootView.findViewById(id);
      if (editType == null) {
        break missingId;
      }

      id = R.id.editVin;
      EditText editVin = rootView.findViewById(id);
      if (editVin == null) {
        break missingId;
      }

      id = R.id.editWheenSize;
      EditText editWheenSize = rootView.findViewById(id);
      if (editWheenSize == null) {
        break missingId;
      }

      id = R.id.editYear;
      EditText editYear = rootView.findViewById(id);
      if (editYear == null) {
        break missingId;
      }

      id = R.id.engineRpm;
      EditText engineRpm = rootView.findViewById(id);
      if (engineRpm == null) {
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

      // The cast assumes the layout's top view is a ConstraintLayout; a root of another class
      // throws ClassCastException here even though every lookup passed.
      return new ActivityAddVehicleBinding((ConstraintLayout) rootView, autoCompleteModelTv,
          autoCompleteTextView, autoTextBody, autoTextDriver, autoTextFuelPrimary,
          autoTextFuelSecondary, btnSubmit, editCo2, editEngineCapacity, editEngineCode, editFuel,
          editHorsePower, editMileage, editName, editPlate, editSerie, editTransmission, editType,
          editVin, editWheenSize, editYear, engineRpm, toolbar, txtTitle);
    }
    // id still holds whatever it was set to just before the failing break, and getResourceName
    // turns that number into a name of the form package:id/entryName for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the absent view, ending in :id/editVin when editVin is the first one
    // missing, which points straight at the layout entry to restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
