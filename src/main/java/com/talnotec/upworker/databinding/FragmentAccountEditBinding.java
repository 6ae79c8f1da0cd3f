/*
 * Holds typed references to the nine views of the fragment_account_edit layout, whose root is a
 * NestedScrollView. Instances come from bind, called directly or through an inflate overload. bind
 * throws a NullPointerException naming the first of the nine IDs it cannot find, so any instance
 * that exists has every field set.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.talnotec.upworker.R;

public final class FragmentAccountEditBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText accountIdEditText;

  @NonNull
  public final SwitchMaterial defaultSwitch;

  /**
   * Declared as Button, so a MaterialButton or any other Button subclass at this ID also binds,
   * but only Button methods are reachable through the field.
   */
  @NonNull
  public final Button fetchZonesBtn;

  @NonNull
  public final Button manageZonesBtn;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputEditText r2AccessKeyIdEditText;

  @NonNull
  public final TextInputEditText r2SecretAccessKeyEditText;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextInputEditText tokenEditText;

  /**
   * Parameter order must mirror the call in bind: five arguments are TextInputEditText, so
   * swapping for example nameEditText and tokenEditText would compile and wire each field to the
   * other view.
   */
  private FragmentAccountEditBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText accountIdEditText, @NonNull SwitchMaterial defaultSwitch,
      @NonNull Button fetchZonesBtn, @NonNull Button manageZonesBtn,
      @NonNull TextInputEditText nameEditText, @NonNull TextInputEditText r2AccessKeyIdEditText,
      @NonNull TextInputEditText r2SecretAccessKeyEditText, @NonNull Button saveBtn,
      @NonNull TextInputEditText tokenEditText) {
    this.rootView = rootView;
    this.accountIdEditText = accountIdEditText;
    this.defaultSwitch = defaultSwitch;
    this.fetchZonesBtn = fetchZonesBtn;
    this.manageZonesBtn = manageZonesBtn;
    this.nameEditText = nameEditText;
    this.r2AccessKeyIdEditText = r2AccessKeyIdEditText;
    this.r2SecretAccessKeyEditText = r2SecretAccessKeyEditText;
    this.saveBtn = saveBtn;
    this.tokenEditText = tokenEditText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returned as NestedScrollView so callers can use scrolling methods on the root without
    // casting.
    return rootView;
  }

  @NonNull
  public static FragmentAccountEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root; parent only provides layout
    // params, and the addView below attaches when requested, throwing NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_account_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so breaking out leaves the failing ID for the message below;
    // because lookups run in field order, a layout missing both saveBtn and tokenEditText reports
    // saveBtn.
    missingId: {
      id = R.id.accountIdEditText;
      TextInputEditText accountIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountIdEditText == null) {
        break missingId;
      }

      id = R.id.defaultSwitch;
      SwitchMaterial defaultSwitch = ViewBindings.findChildViewById(rootView, id);
      if (defaultSwitch == null) {
        break missingId;
      }

      id = R.id.fetchZonesBtn;
      Button fetchZonesBtn = ViewBindings.findChildViewById(rootView, id);
      if (fetchZonesBtn == null) {
        break missingId;
      }

      id = R.id.manageZonesBtn;
      Button manageZonesBtn = ViewBindings.findChildViewById(rootView, id);
      if (manageZonesBtn == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.r2AccessKeyIdEditText;
      TextInputEditText r2AccessKeyIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (r2AccessKeyIdEditText == null) {
        break missingId;
      }

      id = R.id.r2SecretAccessKeyEditText;
      TextInputEditText r2SecretAccessKeyEditText = ViewBindings.findChildViewById(rootView, id);
      if (r2SecretAccessKeyEditText == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tokenEditText;
      TextInputEditText tokenEditText = ViewBindings.findChildViewById(rootView, id);
      if (tokenEditText == null) {
        break missingId;
      }

      // Built only after all nine lookups succeeded; the cast throws ClassCastException if bind
      // was handed a root that is not a NestedScrollView.
      return new FragmentAccountEditBinding((NestedScrollView) rootView, accountIdEditText,
          defaultSwitch, fetchZonesBtn, manageZonesBtn, nameEditText, r2AccessKeyIdEditText,
          r2SecretAccessKeyEditText, saveBtn, tokenEditText);
    }
    // Converts the numeric ID to its resource name for the message; an ID unknown to the resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
