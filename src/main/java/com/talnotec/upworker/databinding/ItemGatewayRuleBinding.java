/*
 * Gives typed access to the views of the item_gateway_rule layout: a card with name, description,
 * precedence, action and type texts, an enabled switch, and edit and delete buttons. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks up every required child and
 * throws as soon as one is missing. Only after all eight are found does it call the private
 * constructor. The root must be a MaterialCardView because bind casts it, and each binding keeps
 * final references to the one view tree it was built from.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.talnotec.upworker.R;

/**
 * {@link ViewBinding} for {@code item_gateway_rule.xml}.
 */
public final class ItemGatewayRuleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final SwitchMaterial enabledSwitch;

  @NonNull
  public final TextView ruleActionText;

  @NonNull
  public final TextView ruleDescriptionText;

  @NonNull
  public final TextView ruleNameText;

  @NonNull
  public final TextView rulePrecedenceText;

  @NonNull
  public final TextView ruleTypeChip;

  /**
   * Called only from bind after every lookup returned non-null, so each field is assigned once and
   * never holds null.
   */
  private ItemGatewayRuleBinding(@NonNull MaterialCardView rootView, @NonNull Button deleteButton,
      @NonNull Button editButton, @NonNull SwitchMaterial enabledSwitch,
      @NonNull TextView ruleActionText, @NonNull TextView ruleDescriptionText,
      @NonNull TextView ruleNameText, @NonNull TextView rulePrecedenceText,
      @NonNull TextView ruleTypeChip) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.enabledSwitch = enabledSwitch;
    this.ruleActionText = ruleActionText;
    this.ruleDescriptionText = ruleDescriptionText;
    this.ruleNameText = ruleNameText;
    this.rulePrecedenceText = rulePrecedenceText;
    this.ruleTypeChip = ruleTypeChip;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGatewayRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes get no container to resolve against
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGatewayRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false here so a given parent still supplies layout params while
    // attaching stays a separate step below.
    View root = inflater.inflate(R.layout.item_gateway_rule, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree already inflated from this layout, such as a recycled item view,
   * without inflating again.
   */
  @NonNull
  public static ItemGatewayRuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A break skips the return and falls through to the error. For example, if editButton and
    // ruleTypeChip are both absent, deleteButton is found, the break at editButton fires, the
    // message names editButton, and ruleTypeChip is never looked up.
    missingId: {
      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.enabledSwitch;
      SwitchMaterial enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.ruleActionText;
      TextView ruleActionText = ViewBindings.findChildViewById(rootView, id);
      if (ruleActionText == null) {
        break missingId;
      }

      id = R.id.ruleDescriptionText;
      TextView ruleDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (ruleDescriptionText == null) {
        break missingId;
      }

      id = R.id.ruleNameText;
      TextView ruleNameText = ViewBindings.findChildViewById(rootView, id);
      if (ruleNameText == null) {
        break missingId;
      }

      id = R.id.rulePrecedenceText;
      TextView rulePrecedenceText = ViewBindings.findChildViewById(rootView, id);
      if (rulePrecedenceText == null) {
        break missingId;
      }

      id = R.id.ruleTypeChip;
      TextView ruleTypeChip = ViewBindings.findChildViewById(rootView, id);
      if (ruleTypeChip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView, even when all
      // eight children were found.
      return new ItemGatewayRuleBinding((MaterialCardView) rootView, deleteButton, editButton,
          enabledSwitch, ruleActionText, ruleDescriptionText, ruleNameText, rulePrecedenceText,
          ruleTypeChip);
    }
    // getResourceName turns the last recorded int id into its package:type/entry name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
