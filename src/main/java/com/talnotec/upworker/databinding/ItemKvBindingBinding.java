/*
 * Binds the item_kv_binding layout so callers get its MaterialCardView root, two TextViews and an
 * ImageButton as typed fields. inflate creates the view tree and passes its root to bind. bind
 * fetches the three children in turn and throws on the first one absent. Only a fully resolved
 * tree reaches the private constructor.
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
 * ViewBinding for res/layout/item_kv_binding.xml.
 */
public final class ItemKvBindingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView bindingNameText;

  @NonNull
  public final ImageButton deleteBindingBtn;

  @NonNull
  public final TextView namespaceIdText;

  /**
   * Private and called only from bind, so a binding never exists with a null child reference.
   */
  private ItemKvBindingBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView bindingNameText, @NonNull ImageButton deleteBindingBtn,
      @NonNull TextView namespaceIdText) {
    this.rootView = rootView;
    this.bindingNameText = bindingNameText;
    this.deleteBindingBtn = deleteBindingBtn;
    this.namespaceIdText = namespaceIdText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKvBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKvBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true the root is added afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_kv_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKvBindingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Order is bindingNameText, deleteBindingBtn, namespaceIdText. For example, if only
    // namespaceIdText is missing, the first two lookups succeed, the third breaks, and the error
    // names namespaceIdText.
    missingId: {
      id = R.id.bindingNameText;
      TextView bindingNameText = ViewBindings.findChildViewById(rootView, id);
      if (bindingNameText == null) {
        break missingId;
      }

      id = R.id.deleteBindingBtn;
      ImageButton deleteBindingBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBindingBtn == null) {
        break missingId;
      }

      id = R.id.namespaceIdText;
      TextView namespaceIdText = ViewBindings.findChildViewById(rootView, id);
      if (namespaceIdText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other view type throws
      // ClassCastException here.
      return new ItemKvBindingBinding((MaterialCardView) rootView, bindingNameText,
          deleteBindingBtn, namespaceIdText);
    }
    // Reports the resource name of the last id assigned, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
