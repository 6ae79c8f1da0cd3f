/*
 * Wraps a view tree inflated from item_pages_d1_binding so its two name TextViews and delete
 * ImageButton are reachable as fields. inflate inflates the layout and always finishes through
 * bind. bind resolves each child in order and either builds the binding or throws a
 * NullPointerException for the first missing id. The root is expected to be a MaterialCardView.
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

/**
 * ViewBinding for res/layout/item_pages_d1_binding.xml.
 */
public final class ItemPagesD1BindingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView bindingNameText;

  @NonNull
  public final TextView databaseNameText;

  @NonNull
  public final ImageButton deleteBindingBtn;

  /**
   * Reached only after bind has found all three children, so each final field holds a live view
   * reference.
   */
  private ItemPagesD1BindingBinding(@NonNull MaterialCardView rootView,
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
  public static ItemPagesD1BindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root: no parent is given and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagesD1BindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; when attachToParent is true the root is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_pages_d1_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagesD1BindingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookup order is bindingNameText, databaseNameText, deleteBindingBtn. For example, if
    // databaseNameText is missing, the second lookup breaks, and the error names databaseNameText
    // even if deleteBindingBtn is also missing.
    missingId: {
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

      // Throws ClassCastException if the root view is not a MaterialCardView.
      return new ItemPagesD1BindingBinding((MaterialCardView) rootView, bindingNameText,
          databaseNameText, deleteBindingBtn);
    }
    // Maps the failing int id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
