/*
 * Binds the dialog_domain_input layout: a LinearLayout root with eleven required views. These are
 * the TextInputEditText domainHostname, three AutoCompleteTextViews (domainProject,
 * domainR2Bucket, domainScript), three TextInputLayouts (pagesProjectLayout, r2BucketLayout,
 * workerScriptLayout), the RadioGroup serviceTypeGroup and three RadioButtons. Both inflate
 * overloads produce the view tree and pass its root to bind. bind resolves each id in alphabetical
 * order and constructs the holder only after all eleven are found. The RadioGroup and its buttons
 * are resolved as separate lookups against the same root, so each button is reachable directly.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talnotec.upworker.R;

public final class DialogDomainInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText domainHostname;

  @NonNull
  public final AutoCompleteTextView domainProject;

  @NonNull
  public final AutoCompleteTextView domainR2Bucket;

  @NonNull
  public final AutoCompleteTextView domainScript;

  @NonNull
  public final TextInputLayout pagesProjectLayout;

  @NonNull
  public final TextInputLayout r2BucketLayout;

  @NonNull
  public final RadioGroup serviceTypeGroup;

  @NonNull
  public final RadioButton typePagesRadio;

  @NonNull
  public final RadioButton typeR2Radio;

  @NonNull
  public final RadioButton typeWorkerRadio;

  @NonNull
  public final TextInputLayout workerScriptLayout;

  /**
   * The argument list in bind must match this parameter order position by position. Several
   * parameters share a type, so swapping domainProject and domainScript, for instance, would still
   * compile yet bind the wrong views.
   */
  private DialogDomainInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText domainHostname, @NonNull AutoCompleteTextView domainProject,
      @NonNull AutoCompleteTextView domainR2Bucket, @NonNull AutoCompleteTextView domainScript,
      @NonNull TextInputLayout pagesProjectLayout, @NonNull TextInputLayout r2BucketLayout,
      @NonNull RadioGroup serviceTypeGroup, @NonNull RadioButton typePagesRadio,
      @NonNull RadioButton typeR2Radio, @NonNull RadioButton typeWorkerRadio,
      @NonNull TextInputLayout workerScriptLayout) {
    this.rootView = rootView;
    this.domainHostname = domainHostname;
    this.domainProject = domainProject;
    this.domainR2Bucket = domainR2Bucket;
    this.domainScript = domainScript;
    this.pagesProjectLayout = pagesProjectLayout;
    this.r2BucketLayout = r2BucketLayout;
    this.serviceTypeGroup = serviceTypeGroup;
    this.typePagesRadio = typePagesRadio;
    this.typeR2Radio = typeR2Radio;
    this.typeWorkerRadio = typeWorkerRadio;
    this.workerScriptLayout = workerScriptLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDomainInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDomainInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the LinearLayout as the returned view, which bind
    // needs for its cast. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_domain_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDomainInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.domainHostname;
      TextInputEditText domainHostname = ViewBindings.findChildViewById(rootView, id);
      if (domainHostname == null) {
        break missingId;
      }

      id = R.id.domainProject;
      AutoCompleteTextView domainProject = ViewBindings.findChildViewById(rootView, id);
      if (domainProject == null) {
        break missingId;
      }

      id = R.id.domainR2Bucket;
      AutoCompleteTextView domainR2Bucket = ViewBindings.findChildViewById(rootView, id);
      if (domainR2Bucket == null) {
        break missingId;
      }

      id = R.id.domainScript;
      AutoCompleteTextView domainScript = ViewBindings.findChildViewById(rootView, id);
      if (domainScript == null) {
        break missingId;
      }

      id = R.id.pagesProjectLayout;
      TextInputLayout pagesProjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagesProjectLayout == null) {
        break missingId;
      }

      id = R.id.r2BucketLayout;
      TextInputLayout r2BucketLayout = ViewBindings.findChildViewById(rootView, id);
      if (r2BucketLayout == null) {
        break missingId;
      }

      id = R.id.serviceTypeGroup;
      RadioGroup serviceTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeGroup == null) {
        break missingId;
      }

      // Each of the three radio buttons is required; a layout without one of them fails here with
      // that button's resource name.
      id = R.id.typePagesRadio;
      RadioButton typePagesRadio = ViewBindings.findChildViewById(rootView, id);
      if (typePagesRadio == null) {
        break missingId;
      }

      id = R.id.typeR2Radio;
      RadioButton typeR2Radio = ViewBindings.findChildViewById(rootView, id);
      if (typeR2Radio == null) {
        break missingId;
      }

      id = R.id.typeWorkerRadio;
      RadioButton typeWorkerRadio = ViewBindings.findChildViewById(rootView, id);
      if (typeWorkerRadio == null) {
        break missingId;
      }

      // This is the last lookup. If it and domainHostname were both missing, the message would
      // name domainHostname, the first id checked.
      id = R.id.workerScriptLayout;
      TextInputLayout workerScriptLayout = ViewBindings.findChildViewById(rootView, id);
      if (workerScriptLayout == null) {
        break missingId;
      }

      // Every local is non-null at this point; the only remaining failure is a ClassCastException
      // if the layout root is not a LinearLayout.
      return new DialogDomainInputBinding((LinearLayout) rootView, domainHostname, domainProject,
          domainR2Bucket, domainScript, pagesProjectLayout, r2BucketLayout, serviceTypeGroup,
          typePagesRadio, typeR2Radio, typeWorkerRadio, workerScriptLayout);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
