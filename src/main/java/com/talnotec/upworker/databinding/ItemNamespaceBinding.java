/*
 * Binds the item_namespace layout: a MaterialCardView root with an id text, a title text and a
 * menu ImageButton. Each inflate overload inflates the layout and hands the root to bind. bind
 * checks the three children in a fixed order and returns a binding only when all of them are
 * present. If any is missing, it throws with that child's resource name.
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
 * ViewBinding for res/layout/item_namespace.xml.
 */
public final class ItemNamespaceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView namespaceIdText;

  @NonNull
  public final ImageButton namespaceMenuButton;

  @NonNull
  public final TextView namespaceTitleText;

  /**
   * Private so that instances come only from bind, which guarantees every reference passed in is
   * non-null.
   */
  private ItemNamespaceBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView namespaceIdText, @NonNull ImageButton namespaceMenuButton,
      @NonNull TextView namespaceTitleText) {
    this.rootView = rootView;
    this.namespaceIdText = namespaceIdText;
    this.namespaceMenuButton = namespaceMenuButton;
    this.namespaceTitleText = namespaceTitleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNamespaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNamespaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind runs on the new tree first; parent must be non-null if
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_namespace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNamespaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Checks namespaceIdText, then namespaceMenuButton, then namespaceTitleText. If the menu
    // button is missing, the id text is found, the second lookup breaks, and the title is never
    // looked up.
    missingId: {
      id = R.id.namespaceIdText;
      TextView namespaceIdText = ViewBindings.findChildViewById(rootView, id);
      if (namespaceIdText == null) {
        break missingId;
      }

      id = R.id.namespaceMenuButton;
      ImageButton namespaceMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (namespaceMenuButton == null) {
        break missingId;
      }

      id = R.id.namespaceTitleText;
      TextView namespaceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (namespaceTitleText == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException when the root is some other view type.
      return new ItemNamespaceBinding((MaterialCardView) rootView, namespaceIdText,
          namespaceMenuButton, namespaceTitleText);
    }
    // The id variable still holds the failed lookup's id here, so its resource name identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
