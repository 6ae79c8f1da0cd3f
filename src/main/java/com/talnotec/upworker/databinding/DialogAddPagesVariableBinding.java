/*
 * Binds the dialog_add_pages_variable layout, rooted in a LinearLayout, to two text inputs, a
 * RadioGroup and two RadioButtons. inflate builds the views and delegates to bind, which looks up
 * each of the five children by id and either returns a binding with all of them or throws
 * NullPointerException naming the first absent id.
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

public final class DialogAddPagesVariableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The radio buttons and the RadioGroup are separate fields, and the binding keeps no selection,
   * so callers read which button is checked from the views themselves.
   */
  @NonNull
  public final RadioButton typePlainTextRadio;

  @NonNull
  public final RadioButton typeSecretRadio;

  @NonNull
  public final TextInputEditText variableNameEdit;

  @NonNull
  public final RadioGroup variableTypeGroup;

  @NonNull
  public final TextInputEditText variableValueEdit;

  /**
   * Called only by bind, after every argument has been checked for null.
   */
  private DialogAddPagesVariableBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton typePlainTextRadio, @NonNull RadioButton typeSecretRadio,
      @NonNull TextInputEditText variableNameEdit, @NonNull RadioGroup variableTypeGroup,
      @NonNull TextInputEditText variableValueEdit) {
    this.rootView = rootView;
    this.typePlainTextRadio = typePlainTextRadio;
    this.typeSecretRadio = typeSecretRadio;
    this.variableNameEdit = variableNameEdit;
    this.variableTypeGroup = variableTypeGroup;
    this.variableValueEdit = variableValueEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach, which leaves the root without parent
   * layout params.
   */
  @NonNull
  public static DialogAddPagesVariableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPagesVariableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added to parent by
    // hand, so parent must not be null.
    View root = inflater.inflate(R.layout.dialog_add_pages_variable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPagesVariableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // A failed lookup leaves the block with id still holding that view's id; if variableNameEdit
      // is missing, for example, bind stops at the third check and the two radio buttons found
      // before it are discarded.
      id = R.id.typePlainTextRadio;
      RadioButton typePlainTextRadio = ViewBindings.findChildViewById(rootView, id);
      if (typePlainTextRadio == null) {
        break missingId;
      }

      id = R.id.typeSecretRadio;
      RadioButton typeSecretRadio = ViewBindings.findChildViewById(rootView, id);
      if (typeSecretRadio == null) {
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

      return new DialogAddPagesVariableBinding((LinearLayout) rootView, typePlainTextRadio,
          typeSecretRadio, variableNameEdit, variableTypeGroup, variableValueEdit);
    }
    // Converts the int id to its resource name for the exception message, so a layout without
    // variableValueEdit is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
