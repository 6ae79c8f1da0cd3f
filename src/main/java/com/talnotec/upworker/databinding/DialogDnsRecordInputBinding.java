/*
 * Binds the dialog_dns_record_input layout, a ScrollView root with five required inputs: three
 * TextInputEditTexts (dnsContent, dnsName, dnsTtl), a SwitchMaterial (dnsProxied) and an
 * AutoCompleteTextView (dnsType). Both inflate overloads produce the view tree and hand it to
 * bind. bind looks the inputs up in alphabetical id order and builds a holder only when all five
 * are present. The holder's fields are final public references that callers read values from and
 * write into directly.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.talnotec.upworker.R;

public final class DialogDnsRecordInputBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText dnsContent;

  @NonNull
  public final TextInputEditText dnsName;

  @NonNull
  public final SwitchMaterial dnsProxied;

  @NonNull
  public final TextInputEditText dnsTtl;

  @NonNull
  public final AutoCompleteTextView dnsType;

  private DialogDnsRecordInputBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText dnsContent, @NonNull TextInputEditText dnsName,
      @NonNull SwitchMaterial dnsProxied, @NonNull TextInputEditText dnsTtl,
      @NonNull AutoCompleteTextView dnsType) {
    this.rootView = rootView;
    this.dnsContent = dnsContent;
    this.dnsName = dnsName;
    this.dnsProxied = dnsProxied;
    this.dnsTtl = dnsTtl;
    this.dnsType = dnsType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDnsRecordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDnsRecordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the return value as the ScrollView itself. Attachment, when requested, is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dns_record_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDnsRecordInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dnsContent;
      TextInputEditText dnsContent = ViewBindings.findChildViewById(rootView, id);
      if (dnsContent == null) {
        break missingId;
      }

      id = R.id.dnsName;
      TextInputEditText dnsName = ViewBindings.findChildViewById(rootView, id);
      if (dnsName == null) {
        break missingId;
      }

      id = R.id.dnsProxied;
      SwitchMaterial dnsProxied = ViewBindings.findChildViewById(rootView, id);
      if (dnsProxied == null) {
        break missingId;
      }

      id = R.id.dnsTtl;
      TextInputEditText dnsTtl = ViewBindings.findChildViewById(rootView, id);
      if (dnsTtl == null) {
        break missingId;
      }

      // dnsType is looked up last, so when several inputs are missing the exception names the
      // earliest in order, for example dnsContent before dnsType.
      id = R.id.dnsType;
      AutoCompleteTextView dnsType = ViewBindings.findChildViewById(rootView, id);
      if (dnsType == null) {
        break missingId;
      }

      // The ScrollView cast holds only if the layout's root is a ScrollView; all five inputs have
      // already passed their null checks.
      return new DialogDnsRecordInputBinding((ScrollView) rootView, dnsContent, dnsName, dnsProxied,
          dnsTtl, dnsType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
