/*
 * Holds typed references to the views of the fragment_access_detail layout so callers can use
 * fields instead of repeated ID lookups. Callers get an instance from an inflate overload, which
 * inflates the layout and hands its root to bind, or they call bind directly on a view they
 * already inflated. bind resolves twenty-five IDs one after another and builds the object only
 * when every one is found, so every public field is non-null once an instance exists. The first
 * absent ID ends the search with a NullPointerException naming it, and the root view is kept
 * privately and handed out through getRoot.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.talnotec.upworker.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot; the class is final
 * and its constructor private, so instances come only from bind.
 */
public final class FragmentAccessDetailBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the given root to that class before storing it
   * here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton addPolicyButton;

  @NonNull
  public final MaterialCardView advancedConfigCard;

  @NonNull
  public final SwitchMaterial appLauncherSwitch;

  @NonNull
  public final TextView appNameLabel;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final SwitchMaterial autoRedirectSwitch;

  @NonNull
  public final SwitchMaterial bindingCookieSwitch;

  @NonNull
  public final TextView createdAtLabel;

  @NonNull
  public final TextView createdAtText;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TextView domainLabel;

  @NonNull
  public final TextView domainText;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final TextView noPoliciesText;

  @NonNull
  public final RecyclerView policiesRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCardView saasConfigCard;

  @NonNull
  public final TextView saasConsumerUrlText;

  @NonNull
  public final TextView saasNameIdFormatText;

  @NonNull
  public final TextView saasSpEntityIdText;

  @NonNull
  public final TextView sessionDurationLabel;

  @NonNull
  public final TextView sessionDurationText;

  @NonNull
  public final SwitchMaterial skipInterstitialSwitch;

  /**
   * Declared as TextView, so only TextView methods are reachable through this field even if the
   * layout places a TextView subclass at this ID.
   */
  @NonNull
  public final TextView typeChip;

  @NonNull
  public final TextView typeLabel;

  /**
   * Only stores its arguments, and their order must match the call in bind: many parameters share
   * a type, so swapping for example appNameLabel and appNameText would still compile but wire each
   * field to the other view.
   */
  private FragmentAccessDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton addPolicyButton, @NonNull MaterialCardView advancedConfigCard,
      @NonNull SwitchMaterial appLauncherSwitch, @NonNull TextView appNameLabel,
      @NonNull TextView appNameText, @NonNull SwitchMaterial autoRedirectSwitch,
      @NonNull SwitchMaterial bindingCookieSwitch, @NonNull TextView createdAtLabel,
      @NonNull TextView createdAtText, @NonNull MaterialButton deleteButton,
      @NonNull TextView domainLabel, @NonNull TextView domainText, @NonNull MaterialButton editButton,
      @NonNull TextView noPoliciesText, @NonNull RecyclerView policiesRecyclerView,
      @NonNull ProgressBar progressBar, @NonNull MaterialCardView saasConfigCard,
      @NonNull TextView saasConsumerUrlText, @NonNull TextView saasNameIdFormatText,
      @NonNull TextView saasSpEntityIdText, @NonNull TextView sessionDurationLabel,
      @NonNull TextView sessionDurationText, @NonNull SwitchMaterial skipInterstitialSwitch,
      @NonNull TextView typeChip, @NonNull TextView typeLabel) {
    this.rootView = rootView;
    this.addPolicyButton = addPolicyButton;
    this.advancedConfigCard = advancedConfigCard;
    this.appLauncherSwitch = appLauncherSwitch;
    this.appNameLabel = appNameLabel;
    this.appNameText = appNameText;
    this.autoRedirectSwitch = autoRedirectSwitch;
    this.bindingCookieSwitch = bindingCookieSwitch;
    this.createdAtLabel = createdAtLabel;
    this.createdAtText = createdAtText;
    this.deleteButton = deleteButton;
    this.domainLabel = domainLabel;
    this.domainText = domainText;
    this.editButton = editButton;
    this.noPoliciesText = noPoliciesText;
    this.policiesRecyclerView = policiesRecyclerView;
    this.progressBar = progressBar;
    this.saasConfigCard = saasConfigCard;
    this.saasConsumerUrlText = saasConsumerUrlText;
    this.saasNameIdFormatText = saasNameIdFormatText;
    this.saasSpEntityIdText = saasSpEntityIdText;
    this.sessionDurationLabel = sessionDurationLabel;
    this.sessionDurationText = sessionDurationText;
    this.skipInterstitialSwitch = skipInterstitialSwitch;
    this.typeChip = typeChip;
    this.typeLabel = typeLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the typed root, so callers can use CoordinatorLayout methods without casting, for
    // example to hand the root to a Fragment as its content view.
    return rootView;
  }

  @NonNull
  public static FragmentAccessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the layout's root have no parent to build
    // layout params from, so they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true, so inflate returns the
    // layout's own root rather than parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_access_detail, parent, false);
    // Attaching by hand keeps the returned binding rooted at the layout's root; a true flag with a
    // null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup share one path, so an inflated layout that lacks any required ID fails
    // here just as a direct bind call would.
    return bind(root);
  }

  /**
   * Does no inflation itself; it only looks up views under an existing root and either returns a
   * complete binding or throws.
   */
  @NonNull
  public static FragmentAccessDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a shared failure exit: each failed lookup breaks out to the throw
    // below, and id still holds the failing ID because it is assigned before every lookup.
    missingId: {
      // Lookups run in field order, so when several views are missing the message names the
      // earliest one; if both addPolicyButton and typeLabel are absent, the exception names
      // addPolicyButton.
      id = R.id.addPolicyButton;
      // findChildViewById returns null when no view with this ID is found, and its generic result
      // is assigned as MaterialButton, so a view of an unrelated class at this ID fails with
      // ClassCastException here rather than producing null.
      MaterialButton addPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (addPolicyButton == null) {
        break missingId;
      }

      id = R.id.advancedConfigCard;
      MaterialCardView advancedConfigCard = ViewBindings.findChildViewById(rootView, id);
      if (advancedConfigCard == null) {
        break missingId;
      }

      id = R.id.appLauncherSwitch;
      SwitchMaterial appLauncherSwitch = ViewBindings.findChildViewById(rootView, id);
      if (appLauncherSwitch == null) {
        break missingId;
      }

      id = R.id.appNameLabel;
      TextView appNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (appNameLabel == null) {
        break missingId;
      }

      id = R.id.appNameText;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.autoRedirectSwitch;
      SwitchMaterial autoRedirectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoRedirectSwitch == null) {
        break missingId;
      }

      id = R.id.bindingCookieSwitch;
      SwitchMaterial bindingCookieSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bindingCookieSwitch == null) {
        break missingId;
      }

      id = R.id.createdAtLabel;
      TextView createdAtLabel = ViewBindings.findChildViewById(rootView, id);
      if (createdAtLabel == null) {
        break missingId;
      }

      id = R.id.createdAtText;
      TextView createdAtText = ViewBindings.findChildViewById(rootView, id);
      if (createdAtText == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.domainLabel;
      TextView domainLabel = ViewBindings.findChildViewById(rootView, id);
      if (domainLabel == null) {
        break missingId;
      }

      id = R.id.domainText;
      TextView domainText = ViewBindings.findChildViewById(rootView, id);
      if (domainText == null) {
        break missingId;
      }

      id = R.id.editButton;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.noPoliciesText;
      TextView noPoliciesText = ViewBindings.findChildViewById(rootView, id);
      if (noPoliciesText == null) {
        break missingId;
      }

      id = R.id.policiesRecyclerView;
      RecyclerView policiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (policiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The SaaS card and its three text views are as required as every other view; a layout
      // without them makes bind throw at this point.
      id = R.id.saasConfigCard;
      MaterialCardView saasConfigCard = ViewBindings.findChildViewById(rootView, id);
      if (saasConfigCard == null) {
        break missingId;
      }

      id = R.id.saasConsumerUrlText;
      TextView saasConsumerUrlText = ViewBindings.findChildViewById(rootView, id);
      if (saasConsumerUrlText == null) {
        break missingId;
      }

      id = R.id.saasNameIdFormatText;
      TextView saasNameIdFormatText = ViewBindings.findChildViewById(rootView, id);
      if (saasNameIdFormatText == null) {
        break missingId;
      }

      id = R.id.saasSpEntityIdText;
      TextView saasSpEntityIdText = ViewBindings.findChildViewById(rootView, id);
      if (saasSpEntityIdText == null) {
        break missingId;
      }

      id = R.id.sessionDurationLabel;
      TextView sessionDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (sessionDurationLabel == null) {
        break missingId;
      }

      id = R.id.sessionDurationText;
      TextView sessionDurationText = ViewBindings.findChildViewById(rootView, id);
      if (sessionDurationText == null) {
        break missingId;
      }

      id = R.id.skipInterstitialSwitch;
      SwitchMaterial skipInterstitialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (skipInterstitialSwitch == null) {
        break missingId;
      }

      id = R.id.typeChip;
      TextView typeChip = ViewBindings.findChildViewById(rootView, id);
      if (typeChip == null) {
        break missingId;
      }

      id = R.id.typeLabel;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned non-null; the cast throws
      // ClassCastException if bind was handed a root that is not a CoordinatorLayout.
      return new FragmentAccessDetailBinding((CoordinatorLayout) rootView, addPolicyButton,
          advancedConfigCard, appLauncherSwitch, appNameLabel, appNameText, autoRedirectSwitch,
          bindingCookieSwitch, createdAtLabel, createdAtText, deleteButton, domainLabel, domainText,
          editButton, noPoliciesText, policiesRecyclerView, progressBar, saasConfigCard,
          saasConsumerUrlText, saasNameIdFormatText, saasSpEntityIdText, sessionDurationLabel,
          sessionDurationText, skipInterstitialSwitch, typeChip, typeLabel);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message, and throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
