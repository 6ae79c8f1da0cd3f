/*
 * Binds the dialog_pages_input layout, a ScrollView root with two TextInputEditText fields,
 * productionBranch and projectName. Both inflate overloads pass the inflated root to bind. bind
 * resolves the two fields in order and throws for the first one that is absent.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.talnotec.upworker.R;

public final class DialogPagesInputBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText productionBranch;

  @NonNull
  public final TextInputEditText projectName;

  /**
   * Private, so instances come only from bind, after both fields have been found.
   */
  private DialogPagesInputBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText productionBranch, @NonNull TextInputEditText projectName) {
    this.rootView = rootView;
    this.productionBranch = productionBranch;
    this.projectName = projectName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPagesInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPagesInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then attaches the root with addView, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pages_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPagesInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // productionBranch is looked up first, so when both views are missing the message names
    // productionBranch.
    missingId: {
      id = R.id.productionBranch;
      TextInputEditText productionBranch = ViewBindings.findChildViewById(rootView, id);
      if (productionBranch == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextInputEditText projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      // The root is cast to ScrollView, which throws ClassCastException if the layout's root is of
      // another type.
      return new DialogPagesInputBinding((ScrollView) rootView, productionBranch, projectName);
    }
    // Gets the resource name of the id that failed, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
