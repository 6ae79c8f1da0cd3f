/*
 * Gives typed, final access to sixteen required views inside an inflated dialog_policy_edit tree
 * rooted at a ScrollView. These are three MaterialButtons, three RecyclerViews, three TextViews, a
 * Spinner, and three TextInputEditText fields each with its own TextInputLayout. The inflate
 * overloads create the tree and pass its root to bind, which resolves every child by id before
 * calling the private constructor, so no instance exists with a missing view. The class keeps no
 * other state; callers read and wire the public fields themselves.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talnotec.upworker.R;

public final class DialogPolicyEditBinding implements ViewBinding {
  /**
   * Must be a ScrollView: bind casts its argument to this type, throwing ClassCastException for
   * any other root class.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The add buttons, rule lists and no-rules texts form exclude, include and require groups of
   * three, but fields and lookups follow alphabetical order, not these groups.
   */
  @NonNull
  public final MaterialButton addExcludeRuleButton;

  @NonNull
  public final MaterialButton addIncludeRuleButton;

  @NonNull
  public final MaterialButton addRequireRuleButton;

  @NonNull
  public final Spinner decisionSpinner;

  @NonNull
  public final RecyclerView excludeRulesRecyclerView;

  @NonNull
  public final RecyclerView includeRulesRecyclerView;

  @NonNull
  public final TextView noExcludeRulesText;

  @NonNull
  public final TextView noIncludeRulesText;

  @NonNull
  public final TextView noRequireRulesText;

  /**
   * Each of the three text inputs has an edit-text field and a separate TextInputLayout field with
   * its own id. bind requires both, so removing either view from the layout breaks binding.
   */
  @NonNull
  public final TextInputEditText policyNameInput;

  @NonNull
  public final TextInputLayout policyNameLayout;

  @NonNull
  public final TextInputEditText precedenceInput;

  @NonNull
  public final TextInputLayout precedenceLayout;

  @NonNull
  public final RecyclerView requireRulesRecyclerView;

  @NonNull
  public final TextInputEditText sessionDurationInput;

  @NonNull
  public final TextInputLayout sessionDurationLayout;

  /**
   * With sixteen positional arguments of repeated types, swapping two RecyclerViews or two
   * TextInputEditTexts still compiles, so the argument order here and in bind's call must be kept
   * in step.
   */
  private DialogPolicyEditBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton addExcludeRuleButton, @NonNull MaterialButton addIncludeRuleButton,
      @NonNull MaterialButton addRequireRuleButton, @NonNull Spinner decisionSpinner,
      @NonNull RecyclerView excludeRulesRecyclerView,
      @NonNull RecyclerView includeRulesRecyclerView, @NonNull TextView noExcludeRulesText,
      @NonNull TextView noIncludeRulesText, @NonNull TextView noRequireRulesText,
      @NonNull TextInputEditText policyNameInput, @NonNull TextInputLayout policyNameLayout,
      @NonNull TextInputEditText precedenceInput, @NonNull TextInputLayout precedenceLayout,
      @NonNull RecyclerView requireRulesRecyclerView,
      @NonNull TextInputEditText sessionDurationInput,
      @NonNull TextInputLayout sessionDurationLayout) {
    this.rootView = rootView;
    this.addExcludeRuleButton = addExcludeRuleButton;
    this.addIncludeRuleButton = addIncludeRuleButton;
    this.addRequireRuleButton = addRequireRuleButton;
    this.decisionSpinner = decisionSpinner;
    this.excludeRulesRecyclerView = excludeRulesRecyclerView;
    this.includeRulesRecyclerView = includeRulesRecyclerView;
    this.noExcludeRulesText = noExcludeRulesText;
    this.noIncludeRulesText = noIncludeRulesText;
    this.noRequireRulesText = noRequireRulesText;
    this.policyNameInput = policyNameInput;
    this.policyNameLayout = policyNameLayout;
    this.precedenceInput = precedenceInput;
    this.precedenceLayout = precedenceLayout;
    this.requireRulesRecyclerView = requireRulesRecyclerView;
    this.sessionDurationInput = sessionDurationInput;
    this.sessionDurationLayout = sessionDurationLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPolicyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater's return value the ScrollView root that bind expects; with
    // true it would return the parent. The parent, if any, still supplies layout params, and a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_policy_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolicyEditBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which goes into the error message.
    int id;
    // The sixteen lookups run in alphabetical id order and the first absent child ends the block.
    // If noIncludeRulesText and sessionDurationLayout are both missing, only noIncludeRulesText is
    // reported.
    missingId: {
      id = R.id.addExcludeRuleButton;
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

      id = R.id.decisionSpinner;
      Spinner decisionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (decisionSpinner == null) {
        break missingId;
      }

      id = R.id.excludeRulesRecyclerView;
      RecyclerView excludeRulesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (excludeRulesRecyclerView == null) {
        break missingId;
      }

      id = R.id.includeRulesRecyclerView;
      RecyclerView includeRulesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (includeRulesRecyclerView == null) {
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

      // A view found under this id but of another class, such as a plain EditText, makes this
      // typed assignment throw ClassCastException rather than leaving the block.
      id = R.id.policyNameInput;
      TextInputEditText policyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (policyNameInput == null) {
        break missingId;
      }

      id = R.id.policyNameLayout;
      TextInputLayout policyNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (policyNameLayout == null) {
        break missingId;
      }

      id = R.id.precedenceInput;
      TextInputEditText precedenceInput = ViewBindings.findChildViewById(rootView, id);
      if (precedenceInput == null) {
        break missingId;
      }

      id = R.id.precedenceLayout;
      TextInputLayout precedenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (precedenceLayout == null) {
        break missingId;
      }

      id = R.id.requireRulesRecyclerView;
      RecyclerView requireRulesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (requireRulesRecyclerView == null) {
        break missingId;
      }

      id = R.id.sessionDurationInput;
      TextInputEditText sessionDurationInput = ViewBindings.findChildViewById(rootView, id);
      if (sessionDurationInput == null) {
        break missingId;
      }

      id = R.id.sessionDurationLayout;
      TextInputLayout sessionDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (sessionDurationLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root cast here is the last step that
      // can fail.
      return new DialogPolicyEditBinding((ScrollView) rootView, addExcludeRuleButton,
          addIncludeRuleButton, addRequireRuleButton, decisionSpinner, excludeRulesRecyclerView,
          includeRulesRecyclerView, noExcludeRulesText, noIncludeRulesText, noRequireRulesText,
          policyNameInput, policyNameLayout, precedenceInput, precedenceLayout,
          requireRulesRecyclerView, sessionDurationInput, sessionDurationLayout);
    }
    // The id left by the break becomes its package-qualified resource name, so the message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
