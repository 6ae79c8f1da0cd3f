/*
 * Binds the dialog_add_variable layout, rooted in a LinearLayout, to two text inputs, a RadioGroup
 * and two RadioButtons. inflate creates the views and passes the root to bind, which looks up all
 * five children by id and either returns a binding with every field set or throws
 * NullPointerException with the name of the first missing id.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.talnotec.upworker.R;

public final class DialogAddVariableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two RadioButtons and the RadioGroup are bound separately, and the binding stores no
   * selection, so which button is checked has to be read from the views.
   */
  @NonNull
  public final RadioButton typeJsonRadio;

  @NonNull
  public final RadioButton typeTextRadio;

  @NonNull
  public final TextInputEditText variableNameEdit;

  @NonNull
  public final RadioGroup variableTypeGroup;

  @NonNull
  public final TextInputEditText variableValueEdit;

  /**
   * Private; bind is its only caller and has already checked each argument for null.
   */
  private DialogAddVariableBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton typeJsonRadio, @NonNull RadioButton typeTextRadio,
      @NonNull TextInputEditText variableNameEdit, @NonNull RadioGroup variableTypeGroup,
      @NonNull TextInputEditText variableValueEdit) {
    this.rootView = rootView;
    this.typeJsonRadio = typeJsonRadio;
    this.typeTextRadio = typeTextRadio;
    this.variableNameEdit = variableNameEdit;
    this.variableTypeGroup = variableTypeGroup;
    this.variableValueEdit = variableValueEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddVariableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which gives a detached root without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddVariableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the explicit addView below does the attaching
    // instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_variable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddVariableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups go typeJsonRadio, typeTextRadio, variableNameEdit, variableTypeGroup,
      // variableValueEdit; if only variableTypeGroup is absent, the three views found before it
      // are dropped and its id is the one reported.
      id = R.id.typeJsonRadio;
      RadioButton typeJsonRadio = ViewBindings.findChildViewById(rootView, id);
      if (typeJsonRadio == null) {
        break missingId;
      }

      id = R.id.typeTextRadio;
      RadioButton typeTextRadio = ViewBindings.findChildViewById(rootView, id);
      if (typeTextRadio == null) {
        break missingId;
      }

      id = R.id.variableNameEdit;
      TextInputEditText variableNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (variableNameEdit == null) {
        break missingId;
      }

      id = R.id.variableTypeGroup;
      RadioGroup variableTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (variableTypeGroup == null) {
        break missingId;
      }

      id = R.id.variableValueEdit;
      TextInputEditText variableValueEdit = ViewBindings.findChildViewById(rootView, id);
      if (variableValueEdit == null) {
        break missingId;
      }

      return new DialogAddVariableBinding((LinearLayout) rootView, typeJsonRadio, typeTextRadio,
          variableNameEdit, variableTypeGroup, variableValueEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
