/*
 * Binds the dialog_pages_d1_binding layout: a LinearLayout root, a bindingNameEdit input and a
 * databaseSpinner. Both inflate overloads go through bind. bind looks the two views up in order
 * and, on the first miss, throws with that view's resource name.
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

public final class DialogPagesD1BindingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText bindingNameEdit;

  @NonNull
  public final Spinner databaseSpinner;

  /**
   * Private, so instances come only from bind once both lookups have returned non-null.
   */
  private DialogPagesD1BindingBinding(@NonNull LinearLayout rootView,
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
  public static DialogPagesD1BindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPagesD1BindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; when attachToParent is true, addView attaches the
    // root and fails if parent is null.
    View root = inflater.inflate(R.layout.dialog_pages_d1_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPagesD1BindingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the constructor call and keeps id at the view that was not found. If
    // databaseSpinner alone is absent, the message names databaseSpinner.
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

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new DialogPagesD1BindingBinding((LinearLayout) rootView, bindingNameEdit,
          databaseSpinner);
    }
    // Looks up the readable name of the failed id so the exception message can name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
