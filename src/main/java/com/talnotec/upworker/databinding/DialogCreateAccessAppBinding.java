/*
 * Binds the views of the access-application creation dialog layout to typed, final fields, so
 * callers can reach each input without their own lookups. Both inflate methods end in bind, and
 * bind can also be called directly on a view that already holds this layout. bind looks up ten
 * required child views in a fixed order and builds an instance only when every one is found;
 * otherwise it throws, naming the first missing id. The root must be a ScrollView, and getRoot
 * hands back that same view for the dialog to display.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.talnotec.upworker.R;

/**
 * Every public field is final and set once by the constructor, which only bind calls after
 * null-checking each view, so callers can read them without null checks.
 */
public final class DialogCreateAccessAppBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reachable only through getRoot, which narrows
   * the return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText appDomainInput;

  @NonNull
  public final SwitchMaterial appLauncherSwitch;

  @NonNull
  public final TextInputEditText appNameInput;

  @NonNull
  public final Spinner appTypeSpinner;

  @NonNull
  public final SwitchMaterial autoRedirectSwitch;

  /**
   * Unlike the other fields, this is a card view rather than an input or a switch, yet bind
   * requires it just as strictly.
   */
  @NonNull
  public final MaterialCardView saasConfigCard;

  @NonNull
  public final TextInputEditText saasConsumerUrlInput;

  @NonNull
  public final TextInputEditText saasNameIdFormatInput;

  @NonNull
  public final TextInputEditText saasSpEntityIdInput;

  @NonNull
  public final TextInputEditText sessionDurationInput;

  /**
   * Private, so instances come only from bind, which has already confirmed that each argument is
   * non-null.
   */
  private DialogCreateAccessAppBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText appDomainInput, @NonNull SwitchMaterial appLauncherSwitch,
      @NonNull TextInputEditText appNameInput, @NonNull Spinner appTypeSpinner,
      @NonNull SwitchMaterial autoRedirectSwitch, @NonNull MaterialCardView saasConfigCard,
      @NonNull TextInputEditText saasConsumerUrlInput,
      @NonNull TextInputEditText saasNameIdFormatInput,
      @NonNull TextInputEditText saasSpEntityIdInput, @NonNull TextInputEditText sessionDurationInput) {
    this.rootView = rootView;
    this.appDomainInput = appDomainInput;
    this.appLauncherSwitch = appLauncherSwitch;
    this.appNameInput = appNameInput;
    this.appTypeSpinner = appTypeSpinner;
    this.autoRedirectSwitch = autoRedirectSwitch;
    this.saasConfigCard = saasConfigCard;
    this.saasConsumerUrlInput = saasConsumerUrlInput;
    this.saasNameIdFormatInput = saasNameIdFormatInput;
    this.saasSpEntityIdInput = saasSpEntityIdInput;
    this.sessionDurationInput = sessionDurationInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateAccessAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container and stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateAccessAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is deferred, so the inflater can build the root's
    // layout params from it; attaching happens below with addView. When attachToParent is true,
    // parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_create_access_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view is searched for among rootView's descendants, and a null result jumps out of the
   * labelled block to the throw below. For example, if appNameInput is absent, appDomainInput and
   * appLauncherSwitch are found first, id is then R.id.appNameInput, and the exception names that
   * id; later views are never checked.
   */
  @NonNull
  public static DialogCreateAccessAppBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.appDomainInput;
      TextInputEditText appDomainInput = ViewBindings.findChildViewById(rootView, id);
      if (appDomainInput == null) {
        break missingId;
      }

      id = R.id.appLauncherSwitch;
      SwitchMaterial appLauncherSwitch = ViewBindings.findChildViewById(rootView, id);
      if (appLauncherSwitch == null) {
        break missingId;
      }

      id = R.id.appNameInput;
      TextInputEditText appNameInput = ViewBindings.findChildViewById(rootView, id);
      if (appNameInput == null) {
        break missingId;
      }

      id = R.id.appTypeSpinner;
      Spinner appTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (appTypeSpinner == null) {
        break missingId;
      }

      id = R.id.autoRedirectSwitch;
      SwitchMaterial autoRedirectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoRedirectSwitch == null) {
        break missingId;
      }

      id = R.id.saasConfigCard;
      MaterialCardView saasConfigCard = ViewBindings.findChildViewById(rootView, id);
      if (saasConfigCard == null) {
        break missingId;
      }

      id = R.id.saasConsumerUrlInput;
      TextInputEditText saasConsumerUrlInput = ViewBindings.findChildViewById(rootView, id);
      if (saasConsumerUrlInput == null) {
        break missingId;
      }

      id = R.id.saasNameIdFormatInput;
      TextInputEditText saasNameIdFormatInput = ViewBindings.findChildViewById(rootView, id);
      if (saasNameIdFormatInput == null) {
        break missingId;
      }

      id = R.id.saasSpEntityIdInput;
      TextInputEditText saasSpEntityIdInput = ViewBindings.findChildViewById(rootView, id);
      if (saasSpEntityIdInput == null) {
        break missingId;
      }

      id = R.id.sessionDurationInput;
      TextInputEditText sessionDurationInput = ViewBindings.findChildViewById(rootView, id);
      if (sessionDurationInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ScrollView, even
      // after every child was found.
      return new DialogCreateAccessAppBinding((ScrollView) rootView, appDomainInput,
          appLauncherSwitch, appNameInput, appTypeSpinner, autoRedirectSwitch, saasConfigCard,
          saasConsumerUrlInput, saasNameIdFormatInput, saasSpEntityIdInput, sessionDurationInput);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
