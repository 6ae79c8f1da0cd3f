/*
 * Wraps the item_device_policy card, exposing its ten child views as typed fields: six text views,
 * edit and delete buttons, an enabled switch and a settings row container. inflate creates the
 * tree from the layout and hands its root to bind, and bind can also attach to a root inflated
 * elsewhere. bind resolves the ten ids one after another and stops at the first failure with a
 * NullPointerException that names it. Otherwise it passes all ten views and the cast root to the
 * private constructor. The fields are final and set once, so a binding always refers to the views
 * it was built from.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.talnotec.upworker.R;

public final class ItemDevicePolicyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView autoConnectText;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final SwitchMaterial enabledSwitch;

  @NonNull
  public final TextView matchRuleText;

  @NonNull
  public final TextView modeSwitchText;

  @NonNull
  public final TextView policyDescriptionText;

  @NonNull
  public final TextView policyNameText;

  @NonNull
  public final TextView precedenceText;

  @NonNull
  public final LinearLayout settingsRow;

  private ItemDevicePolicyBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView autoConnectText, @NonNull ImageButton deleteButton,
      @NonNull ImageButton editButton, @NonNull SwitchMaterial enabledSwitch,
      @NonNull TextView matchRuleText, @NonNull TextView modeSwitchText,
      @NonNull TextView policyDescriptionText, @NonNull TextView policyNameText,
      @NonNull TextView precedenceText, @NonNull LinearLayout settingsRow) {
    this.rootView = rootView;
    this.autoConnectText = autoConnectText;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.enabledSwitch = enabledSwitch;
    this.matchRuleText = matchRuleText;
    this.modeSwitchText = modeSwitchText;
    this.policyDescriptionText = policyDescriptionText;
    this.policyNameText = policyNameText;
    this.precedenceText = precedenceText;
    this.settingsRow = settingsRow;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicePolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the root then lacks parent-derived
    // layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added on the next step instead, so
    // a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_device_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicePolicyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id still set,
    // instead of repeating the throw ten times.
    missingId: {
      id = R.id.autoConnectText;
      TextView autoConnectText = ViewBindings.findChildViewById(rootView, id);
      if (autoConnectText == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.enabledSwitch;
      SwitchMaterial enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.matchRuleText;
      TextView matchRuleText = ViewBindings.findChildViewById(rootView, id);
      if (matchRuleText == null) {
        break missingId;
      }

      id = R.id.modeSwitchText;
      TextView modeSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitchText == null) {
        break missingId;
      }

      id = R.id.policyDescriptionText;
      TextView policyDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (policyDescriptionText == null) {
        break missingId;
      }

      id = R.id.policyNameText;
      TextView policyNameText = ViewBindings.findChildViewById(rootView, id);
      if (policyNameText == null) {
        break missingId;
      }

      id = R.id.precedenceText;
      TextView precedenceText = ViewBindings.findChildViewById(rootView, id);
      if (precedenceText == null) {
        break missingId;
      }

      // settingsRow is looked up as a LinearLayout; the assignment fails with ClassCastException
      // if the layout declares another type under this id.
      id = R.id.settingsRow;
      LinearLayout settingsRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsRow == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless the card is the layout's root, so
      // bind must be given the root view, not a child.
      return new ItemDevicePolicyBinding((MaterialCardView) rootView, autoConnectText, deleteButton,
          editButton, enabledSwitch, matchRuleText, modeSwitchText, policyDescriptionText,
          policyNameText, precedenceText, settingsRow);
    }
    // Reached only through a break. If enabledSwitch is missing, the four lookups before it have
    // succeeded and the message names enabledSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
