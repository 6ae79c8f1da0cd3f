/*
 * Binds the dialog_add_secret layout, rooted in a LinearLayout, to its two TextInputEditText
 * fields; inflate builds the views, and bind either returns a binding holding both or throws,
 * naming the one it did not find.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.talnotec.upworker.R;

public final class DialogAddSecretBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the constructor, and neither field can be null because bind checks both before
   * constructing.
   */
  @NonNull
  public final TextInputEditText secretNameEdit;

  @NonNull
  public final TextInputEditText secretValueEdit;

  private DialogAddSecretBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText secretNameEdit, @NonNull TextInputEditText secretValueEdit) {
    this.rootView = rootView;
    this.secretNameEdit = secretNameEdit;
    this.secretValueEdit = secretValueEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddSecretBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddSecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; with attachToParent true the root is added to parent
    // explicitly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_add_secret, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddSecretBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // secretNameEdit is checked before secretValueEdit, so a layout that is missing both reports
      // secretNameEdit.
      id = R.id.secretNameEdit;
      TextInputEditText secretNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (secretNameEdit == null) {
        break missingId;
      }

      id = R.id.secretValueEdit;
      TextInputEditText secretValueEdit = ViewBindings.findChildViewById(rootView, id);
      if (secretValueEdit == null) {
        break missingId;
      }

      return new DialogAddSecretBinding((LinearLayout) rootView, secretNameEdit, secretValueEdit);
    }
    // Builds the exception message from the resource name of id, the lookup that failed, for
    // example com.talnotec.upworker:id/secretValueEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
