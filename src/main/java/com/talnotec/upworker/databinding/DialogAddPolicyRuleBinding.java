/*
 * Binds the dialog_add_policy_rule layout, whose root is a ScrollView, to fifteen typed child
 * views: five TextInputEditTexts, five TextInputLayouts, two Spinners, two LinearLayouts and one
 * TextView. inflate builds the tree and passes its root to bind, which looks up every child by id
 * in a fixed order and either returns a binding holding all of them or throws, naming the first
 * one not found. The binding holds references only, and reading, filling or showing these views is
 * left to the caller.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talnotec.upworker.R;

public final class DialogAddPolicyRuleBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView; getRoot() returns it with that type, so callers need no
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every field below is final and non-null once a binding exists, and all fifteen are required at
   * once, so a layout that leaves out any one of them fails in bind.
   */
  @NonNull
  public final TextInputEditText commonNameInput;

  @NonNull
  public final TextInputLayout commonNameLayout;

  @NonNull
  public final LinearLayout dynamicInputContainer;

  @NonNull
  public final TextInputEditText emailDomainInput;

  @NonNull
  public final TextInputLayout emailDomainLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView everyoneText;

  @NonNull
  public final TextInputEditText geoInput;

  @NonNull
  public final TextInputLayout geoLayout;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final Spinner groupSpinner;

  @NonNull
  public final TextInputEditText ipInput;

  @NonNull
  public final TextInputLayout ipLayout;

  @NonNull
  public final Spinner ruleTypeSpinner;

  /**
   * Private, so bind is the only way to build an instance; it just stores the sixteen references,
   * root included.
   */
  private DialogAddPolicyRuleBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText commonNameInput, @NonNull TextInputLayout commonNameLayout,
      @NonNull LinearLayout dynamicInputContainer, @NonNull TextInputEditText emailDomainInput,
      @NonNull TextInputLayout emailDomainLayout, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull TextView everyoneText,
      @NonNull TextInputEditText geoInput, @NonNull TextInputLayout geoLayout,
      @NonNull LinearLayout groupLayout, @NonNull Spinner groupSpinner,
      @NonNull TextInputEditText ipInput, @NonNull TextInputLayout ipLayout,
      @NonNull Spinner ruleTypeSpinner) {
    this.rootView = rootView;
    this.commonNameInput = commonNameInput;
    this.commonNameLayout = commonNameLayout;
    this.dynamicInputContainer = dynamicInputContainer;
    this.emailDomainInput = emailDomainInput;
    this.emailDomainLayout = emailDomainLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.everyoneText = everyoneText;
    this.geoInput = geoInput;
    this.geoLayout = geoLayout;
    this.groupLayout = groupLayout;
    this.groupSpinner = groupSpinner;
    this.ipInput = ipInput;
    this.ipLayout = ipLayout;
    this.ruleTypeSpinner = ruleTypeSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, and the caller attaches getRoot() wherever it is needed.
   */
  @NonNull
  public static DialogAddPolicyRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPolicyRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only shapes the layout params, and the
    // explicit addView that follows does the attaching, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_add_policy_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPolicyRuleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The fifteen lookups follow alphabetical id order and id is reassigned before each one;
      // with both ipInput and emailInput missing, the break comes at emailInput, the sixth check,
      // and that id is the one reported.
      id = R.id.commonNameInput;
      TextInputEditText commonNameInput = ViewBindings.findChildViewById(rootView, id);
      if (commonNameInput == null) {
        break missingId;
      }

      id = R.id.commonNameLayout;
      TextInputLayout commonNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonNameLayout == null) {
        break missingId;
      }

      // dynamicInputContainer and groupLayout are required like every other view, and no child
      // inside them gets a field of its own from this lookup.
      id = R.id.dynamicInputContainer;
      LinearLayout dynamicInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicInputContainer == null) {
        break missingId;
      }

      id = R.id.emailDomainInput;
      TextInputEditText emailDomainInput = ViewBindings.findChildViewById(rootView, id);
      if (emailDomainInput == null) {
        break missingId;
      }

      id = R.id.emailDomainLayout;
      TextInputLayout emailDomainLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailDomainLayout == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.everyoneText;
      TextView everyoneText = ViewBindings.findChildViewById(rootView, id);
      if (everyoneText == null) {
        break missingId;
      }

      id = R.id.geoInput;
      TextInputEditText geoInput = ViewBindings.findChildViewById(rootView, id);
      if (geoInput == null) {
        break missingId;
      }

      id = R.id.geoLayout;
      TextInputLayout geoLayout = ViewBindings.findChildViewById(rootView, id);
      if (geoLayout == null) {
        break missingId;
      }

      id = R.id.groupLayout;
      LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.groupSpinner;
      Spinner groupSpinner = ViewBindings.findChildViewById(rootView, id);
      if (groupSpinner == null) {
        break missingId;
      }

      id = R.id.ipInput;
      TextInputEditText ipInput = ViewBindings.findChildViewById(rootView, id);
      if (ipInput == null) {
        break missingId;
      }

      id = R.id.ipLayout;
      TextInputLayout ipLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipLayout == null) {
        break missingId;
      }

      id = R.id.ruleTypeSpinner;
      Spinner ruleTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ruleTypeSpinner == null) {
        break missingId;
      }

      // Runs only when none of the fifteen lookups returned null; casting rootView to ScrollView
      // throws ClassCastException if bind is handed a view of another type.
      return new DialogAddPolicyRuleBinding((ScrollView) rootView, commonNameInput, commonNameLayout,
          dynamicInputContainer, emailDomainInput, emailDomainLayout, emailInput, emailLayout,
          everyoneText, geoInput, geoLayout, groupLayout, groupSpinner, ipInput, ipLayout,
          ruleTypeSpinner);
    }
    // The resource name of the first missing id, for example
    // com.talnotec.upworker:id/groupSpinner, is appended to the fixed text of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
