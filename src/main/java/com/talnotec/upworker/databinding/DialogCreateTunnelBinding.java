/*
 * Binds the tunnel creation dialog layout, whose root is a LinearLayout rather than the ScrollView
 * used by the other dialog bindings. It exposes two TextInputLayout containers together with a
 * text input and an AutoCompleteTextView. Inflation ends in bind, which requires all four views
 * and throws, naming the first missing id.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talnotec.upworker.R;

public final class DialogCreateTunnelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout configSrcLayout;

  /**
   * Typed as AutoCompleteTextView, not Spinner, so its value is read through its text and adapter
   * rather than Spinner selection methods.
   */
  @NonNull
  public final AutoCompleteTextView configSrcSpinner;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameInputLayout;

  private DialogCreateTunnelBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout configSrcLayout, @NonNull AutoCompleteTextView configSrcSpinner,
      @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameInputLayout) {
    this.rootView = rootView;
    this.configSrcLayout = configSrcLayout;
    this.configSrcSpinner = configSrcSpinner;
    this.nameInput = nameInput;
    this.nameInputLayout = nameInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateTunnelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateTunnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done with addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_create_tunnel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is configSrcLayout, configSrcSpinner, nameInput, then nameInputLayout; the first
   * null stops the search, and that id is the one reported.
   */
  @NonNull
  public static DialogCreateTunnelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.configSrcLayout;
      TextInputLayout configSrcLayout = ViewBindings.findChildViewById(rootView, id);
      if (configSrcLayout == null) {
        break missingId;
      }

      id = R.id.configSrcSpinner;
      AutoCompleteTextView configSrcSpinner = ViewBindings.findChildViewById(rootView, id);
      if (configSrcSpinner == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type, even once all
      // four children are found.
      return new DialogCreateTunnelBinding((LinearLayout) rootView, configSrcLayout,
          configSrcSpinner, nameInput, nameInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
