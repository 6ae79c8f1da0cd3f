/*
 * Binds the dialog_kv_input layout, a ScrollView root holding two TextInputEditText fields. Both
 * inflate overloads hand their inflated root to bind. bind finds both fields by id and throws if
 * either one is absent, so every binding it returns has both fields set.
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

public final class DialogKvInputBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText keyName;

  @NonNull
  public final TextInputEditText keyValue;

  /**
   * Private, so the only way to get an instance is through bind, which checks both fields first.
   */
  private DialogKvInputBinding(@NonNull ScrollView rootView, @NonNull TextInputEditText keyName,
      @NonNull TextInputEditText keyValue) {
    this.rootView = rootView;
    this.keyName = keyName;
    this.keyValue = keyValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKvInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKvInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_kv_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKvInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run keyName first, then keyValue. If keyName is missing, the break happens before
    // keyValue is searched, so the message names keyName even when both are absent.
    missingId: {
      id = R.id.keyName;
      TextInputEditText keyName = ViewBindings.findChildViewById(rootView, id);
      if (keyName == null) {
        break missingId;
      }

      id = R.id.keyValue;
      TextInputEditText keyValue = ViewBindings.findChildViewById(rootView, id);
      if (keyValue == null) {
        break missingId;
      }

      // The cast needs rootView to be a ScrollView and throws ClassCastException for any other
      // root.
      return new DialogKvInputBinding((ScrollView) rootView, keyName, keyValue);
    }
    // The resource name found for the recorded id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
