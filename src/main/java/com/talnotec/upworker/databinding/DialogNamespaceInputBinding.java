/*
 * Binds the dialog_namespace_input layout, a ScrollView with one TextInputEditText. With a single
 * required view, bind uses a plain null check instead of a labeled block. Both inflate overloads
 * pass the inflated root to bind.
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

public final class DialogNamespaceInputBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText namespaceTitle;

  /**
   * Private, so instances exist only after bind has found namespaceTitle.
   */
  private DialogNamespaceInputBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText namespaceTitle) {
    this.rootView = rootView;
    this.namespaceTitle = namespaceTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNamespaceInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNamespaceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below with addView rather than by the inflater, and that call needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.dialog_namespace_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNamespaceInputBinding bind(@NonNull View rootView) {
    int id = R.id.namespaceTitle;
    TextInputEditText namespaceTitle = ViewBindings.findChildViewById(rootView, id);
    // One view to check, so the failure path sits inline; the message carries the id's resource
    // name.
    if (namespaceTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting to ScrollView fails with ClassCastException if the bound root has some other type.
    return new DialogNamespaceInputBinding((ScrollView) rootView, namespaceTitle);
  }
}
