/*
 * Binds the item_access_policy layout, a MaterialCardView holding two image buttons and four text
 * views, to final typed fields. inflate builds the tree and calls bind, which looks up the six
 * children one by one and stops at the first absent id. Only when all six are found does it
 * construct the holder. Callers thus receive either a complete binding or a NullPointerException
 * that names the missing view.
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

public final class ItemAccessPolicyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * All six child fields are assigned only by the private constructor, which bind reaches after
   * every lookup succeeded, so none is ever null.
   */
  @NonNull
  public final ImageButton deletePolicyButton;

  @NonNull
  public final ImageButton editPolicyButton;

  @NonNull
  public final TextView policyDecisionChip;

  @NonNull
  public final TextView policyNameText;

  @NonNull
  public final TextView policyPrecedenceText;

  @NonNull
  public final TextView policyRulesText;

  private ItemAccessPolicyBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton deletePolicyButton, @NonNull ImageButton editPolicyButton,
      @NonNull TextView policyDecisionChip, @NonNull TextView policyNameText,
      @NonNull TextView policyPrecedenceText, @NonNull TextView policyRulesText) {
    this.rootView = rootView;
    this.deletePolicyButton = deletePolicyButton;
    this.editPolicyButton = editPolicyButton;
    this.policyDecisionChip = policyDecisionChip;
    this.policyNameText = policyNameText;
    this.policyPrecedenceText = policyPrecedenceText;
    this.policyRulesText = policyRulesText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccessPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root gets no layout params from a container, so its layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccessPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded; the view is added below instead, which requires parent to
    // be non-null when the flag is true.
    View root = inflater.inflate(R.layout.item_access_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccessPolicyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so at a break id names exactly the view that
      // was not found.
      id = R.id.deletePolicyButton;
      ImageButton deletePolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (deletePolicyButton == null) {
        break missingId;
      }

      id = R.id.editPolicyButton;
      ImageButton editPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (editPolicyButton == null) {
        break missingId;
      }

      id = R.id.policyDecisionChip;
      TextView policyDecisionChip = ViewBindings.findChildViewById(rootView, id);
      if (policyDecisionChip == null) {
        break missingId;
      }

      id = R.id.policyNameText;
      TextView policyNameText = ViewBindings.findChildViewById(rootView, id);
      if (policyNameText == null) {
        break missingId;
      }

      id = R.id.policyPrecedenceText;
      TextView policyPrecedenceText = ViewBindings.findChildViewById(rootView, id);
      if (policyPrecedenceText == null) {
        break missingId;
      }

      id = R.id.policyRulesText;
      TextView policyRulesText = ViewBindings.findChildViewById(rootView, id);
      if (policyRulesText == null) {
        break missingId;
      }

      // Reached only when all six lookups passed; a root that is not a MaterialCardView fails here
      // with ClassCastException.
      return new ItemAccessPolicyBinding((MaterialCardView) rootView, deletePolicyButton,
          editPolicyButton, policyDecisionChip, policyNameText, policyPrecedenceText,
          policyRulesText);
    }
    // If policyPrecedenceText were absent, the first four lookups pass and the message ends in
    // com.talnotec.upworker:id/policyPrecedenceText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
