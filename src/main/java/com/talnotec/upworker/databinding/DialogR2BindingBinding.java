/*
 * Binds an inflated dialog_r2_binding tree, a LinearLayout root holding a TextInputEditText and a
 * Spinner, to two final typed fields. inflate builds the tree and calls bind, which requires both
 * children before calling the private constructor.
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

public final class DialogR2BindingBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a root of a different class throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText bindingNameEdit;

  @NonNull
  public final Spinner bucketSpinner;

  private DialogR2BindingBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText bindingNameEdit, @NonNull Spinner bucketSpinner) {
    this.rootView = rootView;
    this.bindingNameEdit = bindingNameEdit;
    this.bucketSpinner = bucketSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogR2BindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogR2BindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the returned view the new root that bind expects. The parent only
    // lends layout params, and attaching happens afterwards through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_r2_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogR2BindingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which goes into the error message.
    int id;
    // bindingNameEdit is looked up first, so if both views are missing the exception names
    // bindingNameEdit. A view of the wrong class under either id throws ClassCastException
    // instead.
    missingId: {
      id = R.id.bindingNameEdit;
      TextInputEditText bindingNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (bindingNameEdit == null) {
        break missingId;
      }

      id = R.id.bucketSpinner;
      Spinner bucketSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bucketSpinner == null) {
        break missingId;
      }

      return new DialogR2BindingBinding((LinearLayout) rootView, bindingNameEdit, bucketSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
