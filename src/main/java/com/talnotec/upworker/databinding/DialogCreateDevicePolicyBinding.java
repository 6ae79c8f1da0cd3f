/*
 * Binds the device-policy creation dialog layout to five public fields: four text inputs and one
 * switch, all held under a ScrollView root. Both inflate methods funnel into bind, which finds
 * each field by id and builds the binding only if all five are present. If any is absent it throws
 * with the name of the first id it could not find. The fields are final and set once, so a binding
 * always reflects the view tree it was built from.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.talnotec.upworker.R;

public final class DialogCreateDevicePolicyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText policyDescriptionInput;

  @NonNull
  public final SwitchMaterial policyEnabledSwitch;

  @NonNull
  public final TextInputEditText policyMatchInput;

  @NonNull
  public final TextInputEditText policyNameInput;

  @NonNull
  public final TextInputEditText policyPrecedenceInput;

  /**
   * Only bind calls this, after checking each view for null.
   */
  private DialogCreateDevicePolicyBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText policyDescriptionInput,
      @NonNull SwitchMaterial policyEnabledSwitch,
      @NonNull TextInputEditText policyMatchInput,
      @NonNull TextInputEditText policyNameInput,
      @NonNull TextInputEditText policyPrecedenceInput) {
    this.rootView = rootView;
    this.policyDescriptionInput = policyDescriptionInput;
    this.policyEnabledSwitch = policyEnabledSwitch;
    this.policyMatchInput = policyMatchInput;
    this.policyNameInput = policyNameInput;
    this.policyPrecedenceInput = policyPrecedenceInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateDevicePolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateDevicePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true, the root is added with
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_create_device_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss, so a layout missing several views
   * reports only one id. A root that is not a ScrollView passes the lookups but fails at the cast.
   */
  @NonNull
  public static DialogCreateDevicePolicyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.policyDescriptionInput;
      TextInputEditText policyDescriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (policyDescriptionInput == null) {
        break missingId;
      }

      id = R.id.policyEnabledSwitch;
      SwitchMaterial policyEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (policyEnabledSwitch == null) {
        break missingId;
      }

      id = R.id.policyMatchInput;
      TextInputEditText policyMatchInput = ViewBindings.findChildViewById(rootView, id);
      if (policyMatchInput == null) {
        break missingId;
      }

      id = R.id.policyNameInput;
      TextInputEditText policyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (policyNameInput == null) {
        break missingId;
      }

      id = R.id.policyPrecedenceInput;
      TextInputEditText policyPrecedenceInput = ViewBindings.findChildViewById(rootView, id);
      if (policyPrecedenceInput == null) {
        break missingId;
      }

      return new DialogCreateDevicePolicyBinding((ScrollView) rootView, policyDescriptionInput,
          policyEnabledSwitch, policyMatchInput, policyNameInput, policyPrecedenceInput);
    }
    // id still holds the failed lookup, because every step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
