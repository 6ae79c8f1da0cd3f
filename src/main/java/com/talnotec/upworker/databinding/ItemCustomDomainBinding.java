/*
 * Binds the item_custom_domain layout, a MaterialCardView with two text views and an image button,
 * to final typed fields. inflate builds the tree and calls bind, which finds the three children by
 * id in turn and constructs the holder only when none is missing. A missing one ends in a
 * NullPointerException naming it.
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

public final class ItemCustomDomainBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView domainHostnameText;

  @NonNull
  public final ImageButton domainMenuButton;

  @NonNull
  public final TextView domainScriptText;

  private ItemCustomDomainBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView domainHostnameText, @NonNull ImageButton domainMenuButton,
      @NonNull TextView domainScriptText) {
    this.rootView = rootView;
    this.domainHostnameText = domainHostnameText;
    this.domainMenuButton = domainMenuButton;
    this.domainScriptText = domainScriptText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomDomainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root has no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens in the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_domain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomDomainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // On a break, id is the id just tried, so the first absent view is reported, for example
      // com.talnotec.upworker:id/domainMenuButton if the button is missing.
      id = R.id.domainHostnameText;
      TextView domainHostnameText = ViewBindings.findChildViewById(rootView, id);
      if (domainHostnameText == null) {
        break missingId;
      }

      id = R.id.domainMenuButton;
      ImageButton domainMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (domainMenuButton == null) {
        break missingId;
      }

      id = R.id.domainScriptText;
      TextView domainScriptText = ViewBindings.findChildViewById(rootView, id);
      if (domainScriptText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ItemCustomDomainBinding((MaterialCardView) rootView, domainHostnameText,
          domainMenuButton, domainScriptText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
