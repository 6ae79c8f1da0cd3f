/*
 * Binds the dialog_kv_binding layout to typed fields: its LinearLayout root, a text input and a
 * Spinner. Both inflate overloads pass the inflated root to bind. bind checks the two views in
 * order and throws, naming the first one it cannot find.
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

public final class DialogKvBindingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText bindingNameEdit;

  @NonNull
  public final Spinner namespaceSpinner;

  /**
   * Private, so instances come only from bind after both lookups have succeeded.
   */
  private DialogKvBindingBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText bindingNameEdit, @NonNull Spinner namespaceSpinner) {
    this.rootView = rootView;
    this.bindingNameEdit = bindingNameEdit;
    this.namespaceSpinner = namespaceSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKvBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKvBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; addView below does the attaching, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_kv_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKvBindingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If bindingNameEdit is absent, the block exits with id set to its id and namespaceSpinner is
    // never looked up.
    missingId: {
      id = R.id.bindingNameEdit;
      TextInputEditText bindingNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (bindingNameEdit == null) {
        break missingId;
      }

      id = R.id.namespaceSpinner;
      Spinner namespaceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (namespaceSpinner == null) {
        break missingId;
      }

      // The inflated root has to be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogKvBindingBinding((LinearLayout) rootView, bindingNameEdit, namespaceSpinner);
    }
    // Gives the failing id's resource name for the message below, which is more readable than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
