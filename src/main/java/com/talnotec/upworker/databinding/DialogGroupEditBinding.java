/*
 * Gives typed access to the twelve views of the dialog_group_edit layout, whose root is a
 * ScrollView. Both inflate overloads end in bind, and bind can also take a view tree that was
 * inflated elsewhere. bind looks up every required child by id in a fixed order and builds the
 * binding only when all of them exist. The views come as three sets, include, exclude and require,
 * each with an add button, a RecyclerView and a "no ... rules" TextView. Alongside these sit the
 * group name input with its TextInputLayout and a SwitchMaterial. All fields are final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talnotec.upworker.R;

public final class DialogGroupEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton addExcludeRuleButton;

  @NonNull
  public final MaterialButton addIncludeRuleButton;

  @NonNull
  public final MaterialButton addRequireRuleButton;

  @NonNull
  public final RecyclerView excludeRulesRecyclerView;

  @NonNull
  public final TextInputEditText groupNameInput;

  @NonNull
  public final TextInputLayout groupNameLayout;

  @NonNull
  public final RecyclerView includeRulesRecyclerView;

  @NonNull
  public final SwitchMaterial isDefaultSwitch;

  @NonNull
  public final TextView noExcludeRulesText;

  @NonNull
  public final TextView noIncludeRulesText;

  @NonNull
  public final TextView noRequireRulesText;

  @NonNull
  public final RecyclerView requireRulesRecyclerView;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private DialogGroupEditBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton addExcludeRuleButton, @NonNull MaterialButton addIncludeRuleButton,
      @NonNull MaterialButton addRequireRuleButton,
      @NonNull RecyclerView excludeRulesRecyclerView, @NonNull TextInputEditText groupNameInput,
      @NonNull TextInputLayout groupNameLayout, @NonNull RecyclerView includeRulesRecyclerView,
      @NonNull SwitchMaterial isDefaultSwitch, @NonNull TextView noExcludeRulesText,
      @NonNull TextView noIncludeRulesText, @NonNull TextView noRequireRulesText,
      @NonNull RecyclerView requireRulesRecyclerView) {
    this.rootView = rootView;
    this.addExcludeRuleButton = addExcludeRuleButton;
    this.addIncludeRuleButton = addIncludeRuleButton;
    this.addRequireRuleButton = addRequireRuleButton;
    this.excludeRulesRecyclerView = excludeRulesRecyclerView;
    this.groupNameInput = groupNameInput;
    this.groupNameLayout = groupNameLayout;
    this.includeRulesRecyclerView = includeRulesRecyclerView;
    this.isDefaultSwitch = isDefaultSwitch;
    this.noExcludeRulesText = noExcludeRulesText;
    this.noIncludeRulesText = noIncludeRulesText;
    this.noRequireRulesText = noRequireRulesText;
    this.requireRulesRecyclerView = requireRulesRecyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to resolve the root's layout_ attributes
    // against, so those attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested, so parent only supplies layout parameters;
    // attaching is then done by addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_group_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogGroupEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id holding the id of the failed lookup. For example, if
    // groupNameInput is absent but the four lookups before it succeed, id equals
    // R.id.groupNameInput on exit and the later seven views are never searched.
    missingId: {
      id = R.id.addExcludeRuleButton;
      // Searches rootView's descendants for the id and returns null when none matches; the
      // returned type is inferred from the variable it is assigned to.
      MaterialButton addExcludeRuleButton = ViewBindings.findChildViewById(rootView, id);
      if (addExcludeRuleButton == null) {
        break missingId;
      }

      id = R.id.addIncludeRuleButton;
      MaterialButton addIncludeRuleButton = ViewBindings.findChildViewById(rootView, id);
      if (addIncludeRuleButton == null) {
        break missingId;
      }

      id = R.id.addRequireRuleButton;
      MaterialButton addRequireRuleButton = ViewBindings.findChildViewById(rootView, id);
      if (addRequireRuleButton == null) {
        break missingId;
      }

      id = R.id.excludeRulesRecyclerView;
      RecyclerView excludeRulesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (excludeRulesRecyclerView == null) {
        break missingId;
      }

      id = R.id.groupNameInput;
      TextInputEditText groupNameInput = ViewBindings.findChildViewById(rootView, id);
      if (groupNameInput == null) {
        break missingId;
      }

      id = R.id.groupNameLayout;
      TextInputLayout groupNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupNameLayout == null) {
        break missingId;
      }

      id = R.id.includeRulesRecyclerView;
      RecyclerView includeRulesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (includeRulesRecyclerView == null) {
        break missingId;
      }

      id = R.id.isDefaultSwitch;
      SwitchMaterial isDefaultSwitch = ViewBindings.findChildViewById(rootView, id);
      if (isDefaultSwitch == null) {
        break missingId;
      }

      id = R.id.noExcludeRulesText;
      TextView noExcludeRulesText = ViewBindings.findChildViewById(rootView, id);
      if (noExcludeRulesText == null) {
        break missingId;
      }

      id = R.id.noIncludeRulesText;
      TextView noIncludeRulesText = ViewBindings.findChildViewById(rootView, id);
      if (noIncludeRulesText == null) {
        break missingId;
      }

      id = R.id.noRequireRulesText;
      TextView noRequireRulesText = ViewBindings.findChildViewById(rootView, id);
      if (noRequireRulesText == null) {
        break missingId;
      }

      id = R.id.requireRulesRecyclerView;
      RecyclerView requireRulesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (requireRulesRecyclerView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if
      // rootView is not a ScrollView.
      return new DialogGroupEditBinding((ScrollView) rootView, addExcludeRuleButton,
          addIncludeRuleButton, addRequireRuleButton, excludeRulesRecyclerView, groupNameInput,
          groupNameLayout, includeRulesRecyclerView, isDefaultSwitch, noExcludeRulesText,
          noIncludeRulesText, noRequireRulesText, requireRulesRecyclerView);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message names the
    // view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
