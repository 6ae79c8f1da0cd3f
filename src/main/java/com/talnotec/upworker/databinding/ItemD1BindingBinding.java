/*
 * Binds the item_d1_binding layout, a MaterialCardView with two text views and an image button, to
 * final fields. inflate creates the tree and delegates to bind, which looks up the three children
 * by id and builds the holder only if all are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talnotec.upworker.R;

public final class ItemD1BindingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView bindingNameText;

  @NonNull
  public final TextView databaseNameText;

  @NonNull
  public final ImageButton deleteBindingBtn;

  private ItemD1BindingBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView bindingNameText, @NonNull TextView databaseNameText,
      @NonNull ImageButton deleteBindingBtn) {
    this.rootView = rootView;
    this.bindingNameText = bindingNameText;
    this.databaseNameText = databaseNameText;
    this.deleteBindingBtn = deleteBindingBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemD1BindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching, which leaves the root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemD1BindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; the view is attached by addView below when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_d1_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemD1BindingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // findChildViewById returns null instead of throwing when no view below the root has the id,
      // and the null checks rely on that.
      id = R.id.bindingNameText;
      TextView bindingNameText = ViewBindings.findChildViewById(rootView, id);
      if (bindingNameText == null) {
        break missingId;
      }

      id = R.id.databaseNameText;
      TextView databaseNameText = ViewBindings.findChildViewById(rootView, id);
      if (databaseNameText == null) {
        break missingId;
      }

      id = R.id.deleteBindingBtn;
      ImageButton deleteBindingBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBindingBtn == null) {
        break missingId;
      }

      // A root of another class fails with ClassCastException here, after the three lookups.
      return new ItemD1BindingBinding((MaterialCardView) rootView, bindingNameText,
          databaseNameText, deleteBindingBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
