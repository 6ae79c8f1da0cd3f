/*
 * Binds the item_policy_rule layout so callers get the card's type and value TextViews and its
 * delete ImageButton as fields. inflate inflates the layout and routes the root through bind. bind
 * resolves the three children in order and throws a NullPointerException naming the first one
 * missing. When all three are found, it builds the binding with the root cast to MaterialCardView.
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
 * ViewBinding for res/layout/item_policy_rule.xml.
 */
public final class ItemPolicyRuleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton deleteRuleButton;

  @NonNull
  public final TextView ruleTypeText;

  @NonNull
  public final TextView ruleValueText;

  /**
   * Private and called only after every lookup in bind has succeeded, so all four references are
   * non-null.
   */
  private ItemPolicyRuleBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton deleteRuleButton, @NonNull TextView ruleTypeText,
      @NonNull TextView ruleValueText) {
    this.rootView = rootView;
    this.deleteRuleButton = deleteRuleButton;
    this.ruleTypeText = ruleTypeText;
    this.ruleValueText = ruleValueText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPolicyRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPolicyRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and addView runs only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_policy_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPolicyRuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Order is deleteRuleButton, ruleTypeText, ruleValueText. If ruleTypeText and ruleValueText
    // are both missing, the break at ruleTypeText fires and ruleValueText is never looked up.
    missingId: {
      id = R.id.deleteRuleButton;
      ImageButton deleteRuleButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteRuleButton == null) {
        break missingId;
      }

      id = R.id.ruleTypeText;
      TextView ruleTypeText = ViewBindings.findChildViewById(rootView, id);
      if (ruleTypeText == null) {
        break missingId;
      }

      id = R.id.ruleValueText;
      TextView ruleValueText = ViewBindings.findChildViewById(rootView, id);
      if (ruleValueText == null) {
        break missingId;
      }

      // Casting a root of another view type throws ClassCastException here.
      return new ItemPolicyRuleBinding((MaterialCardView) rootView, deleteRuleButton, ruleTypeText,
          ruleValueText);
    }
    // Resolves the int id of the failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
