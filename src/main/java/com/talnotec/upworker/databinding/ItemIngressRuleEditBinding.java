/*
 * Turns an inflated item_ingress_rule_edit view tree into a binding whose fields reach the card's
 * three text inputs and its remove button. Inflation goes through inflate, which always hands the
 * root to bind. bind checks four ids in a fixed order and only builds the binding when all four
 * are present. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.talnotec.upworker.R;

/**
 * {@link ViewBinding} for {@code item_ingress_rule_edit.xml}: one card per ingress rule
 * (hostname / path / service) plus a remove button.
 */
public final class ItemIngressRuleEditBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextInputEditText hostnameInput;

  @NonNull
  public final TextInputEditText pathInput;

  @NonNull
  public final MaterialButton removeRuleButton;

  @NonNull
  public final TextInputEditText serviceInput;

  private ItemIngressRuleEditBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText hostnameInput, @NonNull TextInputEditText pathInput,
      @NonNull MaterialButton removeRuleButton, @NonNull TextInputEditText serviceInput) {
    // Every field is final and set once here; the constructor is private, so bind is the only way
    // to get an instance.
    this.rootView = rootView;
    this.hostnameInput = hostnameInput;
    this.pathInput = pathInput;
    this.removeRuleButton = removeRuleButton;
    this.serviceInput = serviceInput;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIngressRuleEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching; the caller adds
    // the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIngressRuleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the view can be bound before it joins the parent, which
    // happens only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_ingress_rule_edit, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIngressRuleEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run hostname, path, remove button, service. If pathInput and serviceInput are both
    // missing, the break at pathInput fires first and only that id is reported.
    missingId: {
      id = R.id.hostnameInput;
      TextInputEditText hostnameInput = ViewBindings.findChildViewById(rootView, id);
      if (hostnameInput == null) {
        break missingId;
      }

      id = R.id.pathInput;
      TextInputEditText pathInput = ViewBindings.findChildViewById(rootView, id);
      if (pathInput == null) {
        break missingId;
      }

      id = R.id.removeRuleButton;
      MaterialButton removeRuleButton = ViewBindings.findChildViewById(rootView, id);
      if (removeRuleButton == null) {
        break missingId;
      }

      id = R.id.serviceInput;
      TextInputEditText serviceInput = ViewBindings.findChildViewById(rootView, id);
      if (serviceInput == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is not a MaterialCardView.
      return new ItemIngressRuleEditBinding((MaterialCardView) rootView, hostnameInput, pathInput,
          removeRuleButton, serviceInput);
    }
    // Resolves the int id of the failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
