/*
 * Binds the gateway-rule creation dialog layout, whose ScrollView root holds seventeen required
 * views: two Spinners, a switch, three LinearLayout groups and eleven text inputs. Inflation
 * funnels into bind, which looks up each view by id in alphabetical field order and constructs the
 * binding only after all are found. The dns, http and l4 groups and their inputs are all required
 * together, so the layout must contain every one of them at once. A missing view aborts with an
 * exception naming the first absent id.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.talnotec.upworker.R;

public final class DialogCreateGatewayRuleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This and ruleTypeSpinner are the only Spinners; every other field is a switch, a text input or
   * a LinearLayout container.
   */
  @NonNull
  public final Spinner actionSpinner;

  @NonNull
  public final TextInputEditText descriptionInput;

  /**
   * One of three LinearLayout fields; these are containers rather than inputs, yet bind requires
   * them as strictly as the inputs.
   */
  @NonNull
  public final LinearLayout dnsFields;

  @NonNull
  public final TextInputEditText dnsHostInput;

  @NonNull
  public final TextInputEditText dnsQueryTypeInput;

  @NonNull
  public final SwitchMaterial enabledSwitch;

  @NonNull
  public final LinearLayout httpFields;

  @NonNull
  public final TextInputEditText httpHostInput;

  @NonNull
  public final TextInputEditText httpMethodInput;

  @NonNull
  public final TextInputEditText httpPathInput;

  @NonNull
  public final TextInputEditText l4DestPortInput;

  @NonNull
  public final LinearLayout l4Fields;

  @NonNull
  public final TextInputEditText l4ProtocolInput;

  @NonNull
  public final TextInputEditText l4SourceIpInput;

  @NonNull
  public final TextInputEditText precedenceInput;

  @NonNull
  public final TextInputEditText ruleNameInput;

  @NonNull
  public final Spinner ruleTypeSpinner;

  /**
   * Parameter order matches the field declarations and the lookup order in bind. The call in bind
   * passes arguments by position, so reordering one side without the other would silently swap
   * views of the same type.
   */
  private DialogCreateGatewayRuleBinding(@NonNull ScrollView rootView,
      @NonNull Spinner actionSpinner, @NonNull TextInputEditText descriptionInput,
      @NonNull LinearLayout dnsFields, @NonNull TextInputEditText dnsHostInput,
      @NonNull TextInputEditText dnsQueryTypeInput, @NonNull SwitchMaterial enabledSwitch,
      @NonNull LinearLayout httpFields, @NonNull TextInputEditText httpHostInput,
      @NonNull TextInputEditText httpMethodInput, @NonNull TextInputEditText httpPathInput,
      @NonNull TextInputEditText l4DestPortInput, @NonNull LinearLayout l4Fields,
      @NonNull TextInputEditText l4ProtocolInput, @NonNull TextInputEditText l4SourceIpInput,
      @NonNull TextInputEditText precedenceInput, @NonNull TextInputEditText ruleNameInput,
      @NonNull Spinner ruleTypeSpinner) {
    this.rootView = rootView;
    this.actionSpinner = actionSpinner;
    this.descriptionInput = descriptionInput;
    this.dnsFields = dnsFields;
    this.dnsHostInput = dnsHostInput;
    this.dnsQueryTypeInput = dnsQueryTypeInput;
    this.enabledSwitch = enabledSwitch;
    this.httpFields = httpFields;
    this.httpHostInput = httpHostInput;
    this.httpMethodInput = httpMethodInput;
    this.httpPathInput = httpPathInput;
    this.l4DestPortInput = l4DestPortInput;
    this.l4Fields = l4Fields;
    this.l4ProtocolInput = l4ProtocolInput;
    this.l4SourceIpInput = l4SourceIpInput;
    this.precedenceInput = precedenceInput;
    this.ruleNameInput = ruleNameInput;
    this.ruleTypeSpinner = ruleTypeSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateGatewayRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateGatewayRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while the false
    // flag keeps the root detached until addView below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_create_gateway_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With seventeen lookups in sequence, the first null decides the error. For example, if both
   * httpFields and l4Fields are missing, actionSpinner through enabledSwitch are found, httpFields
   * returns null, and the exception names only httpFields; l4Fields surfaces on a later run once
   * httpFields exists.
   */
  @NonNull
  public static DialogCreateGatewayRuleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.actionSpinner;
      Spinner actionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (actionSpinner == null) {
        break missingId;
      }

      id = R.id.descriptionInput;
      TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.dnsFields;
      LinearLayout dnsFields = ViewBindings.findChildViewById(rootView, id);
      if (dnsFields == null) {
        break missingId;
      }

      id = R.id.dnsHostInput;
      TextInputEditText dnsHostInput = ViewBindings.findChildViewById(rootView, id);
      if (dnsHostInput == null) {
        break missingId;
      }

      id = R.id.dnsQueryTypeInput;
      TextInputEditText dnsQueryTypeInput = ViewBindings.findChildViewById(rootView, id);
      if (dnsQueryTypeInput == null) {
        break missingId;
      }

      id = R.id.enabledSwitch;
      SwitchMaterial enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.httpFields;
      LinearLayout httpFields = ViewBindings.findChildViewById(rootView, id);
      if (httpFields == null) {
        break missingId;
      }

      id = R.id.httpHostInput;
      TextInputEditText httpHostInput = ViewBindings.findChildViewById(rootView, id);
      if (httpHostInput == null) {
        break missingId;
      }

      id = R.id.httpMethodInput;
      TextInputEditText httpMethodInput = ViewBindings.findChildViewById(rootView, id);
      if (httpMethodInput == null) {
        break missingId;
      }

      id = R.id.httpPathInput;
      TextInputEditText httpPathInput = ViewBindings.findChildViewById(rootView, id);
      if (httpPathInput == null) {
        break missingId;
      }

      id = R.id.l4DestPortInput;
      TextInputEditText l4DestPortInput = ViewBindings.findChildViewById(rootView, id);
      if (l4DestPortInput == null) {
        break missingId;
      }

      id = R.id.l4Fields;
      LinearLayout l4Fields = ViewBindings.findChildViewById(rootView, id);
      if (l4Fields == null) {
        break missingId;
      }

      id = R.id.l4ProtocolInput;
      TextInputEditText l4ProtocolInput = ViewBindings.findChildViewById(rootView, id);
      if (l4ProtocolInput == null) {
        break missingId;
      }

      id = R.id.l4SourceIpInput;
      TextInputEditText l4SourceIpInput = ViewBindings.findChildViewById(rootView, id);
      if (l4SourceIpInput == null) {
        break missingId;
      }

      id = R.id.precedenceInput;
      TextInputEditText precedenceInput = ViewBindings.findChildViewById(rootView, id);
      if (precedenceInput == null) {
        break missingId;
      }

      id = R.id.ruleNameInput;
      TextInputEditText ruleNameInput = ViewBindings.findChildViewById(rootView, id);
      if (ruleNameInput == null) {
        break missingId;
      }

      id = R.id.ruleTypeSpinner;
      Spinner ruleTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ruleTypeSpinner == null) {
        break missingId;
      }

      // Arguments must stay in constructor order, and several share the TextInputEditText type, so
      // the compiler cannot catch a swap. The cast requires a ScrollView root.
      return new DialogCreateGatewayRuleBinding((ScrollView) rootView, actionSpinner,
          descriptionInput, dnsFields, dnsHostInput, dnsQueryTypeInput, enabledSwitch, httpFields,
          httpHostInput, httpMethodInput, httpPathInput, l4DestPortInput, l4Fields, l4ProtocolInput,
          l4SourceIpInput, precedenceInput, ruleNameInput, ruleTypeSpinner);
    }
    // Reached only by break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
