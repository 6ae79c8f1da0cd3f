/*
 * Holds typed references to the root LinearLayout of the dialog_d1_binding layout and its two
 * required children, a TextInputEditText and a Spinner. Callers either inflate the layout through
 * one of the inflate overloads or hand an already inflated view to bind. Both paths end in bind,
 * which looks up each child by id and only then builds the immutable holder. A lookup that comes
 * back null stops construction with a NullPointerException naming the missing resource, so a
 * holder never exists with an absent view.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.talnotec.upworker.R;

public final class DialogD1BindingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText bindingNameEdit;

  @NonNull
  public final Spinner databaseSpinner;

  private DialogD1BindingBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText bindingNameEdit, @NonNull Spinner databaseSpinner) {
    this.rootView = rootView;
    this.bindingNameEdit = bindingNameEdit;
    this.databaseSpinner = databaseSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogD1BindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogD1BindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, so parent
    // only supplies layout params here. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_d1_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogD1BindingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bindingNameEdit;
      TextInputEditText bindingNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (bindingNameEdit == null) {
        break missingId;
      }

      id = R.id.databaseSpinner;
      Spinner databaseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (databaseSpinner == null) {
        break missingId;
      }

      return new DialogD1BindingBinding((LinearLayout) rootView, bindingNameEdit, databaseSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
