/*
 * Inflates or wraps the item_r2_binding card and exposes typed references to its two text views
 * and its delete button. Both inflate overloads create the view tree and pass its root to bind.
 * bind finds each child by ID in a fixed order and constructs the holder only when all three are
 * present. The holder keeps nothing but those final references, so each instance stays tied to the
 * one card it was bound to.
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

public final class ItemR2BindingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView bindingNameText;

  @NonNull
  public final TextView bucketNameText;

  @NonNull
  public final ImageButton deleteBindingBtn;

  private ItemR2BindingBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView bindingNameText, @NonNull TextView bucketNameText,
      @NonNull ImageButton deleteBindingBtn) {
    this.rootView = rootView;
    this.bindingNameText = bindingNameText;
    this.bucketNameText = bucketNameText;
    this.deleteBindingBtn = deleteBindingBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemR2BindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemR2BindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can give the root layout
    // params from it while still returning the card itself, which bind needs; attaching happens on
    // the next lines instead.
    View root = inflater.inflate(R.layout.item_r2_binding, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemR2BindingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.bindingNameText;
      TextView bindingNameText = ViewBindings.findChildViewById(rootView, id);
      if (bindingNameText == null) {
        break missingId;
      }

      id = R.id.bucketNameText;
      TextView bucketNameText = ViewBindings.findChildViewById(rootView, id);
      if (bucketNameText == null) {
        break missingId;
      }

      id = R.id.deleteBindingBtn;
      ImageButton deleteBindingBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBindingBtn == null) {
        break missingId;
      }

      return new ItemR2BindingBinding((MaterialCardView) rootView, bindingNameText, bucketNameText,
          deleteBindingBtn);
    }
    // Example: if bindingNameText is found but bucketNameText is not, id still holds the
    // bucketNameText ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
