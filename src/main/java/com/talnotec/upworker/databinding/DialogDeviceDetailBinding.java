/*
 * Binds the dialog_device_detail layout: a ScrollView root and fourteen required children, twelve
 * TextViews and two Chips (deviceTypeChip and statusChip). inflate builds the view tree and
 * delegates to bind, which resolves the children one by one while keeping the id of the lookup in
 * progress in a single local. A holder is created only after all fourteen lookups succeed. The
 * first null lookup ends the block, and the method throws a NullPointerException naming that
 * resource. Every field is final and public, so callers work with the views directly but cannot
 * swap them.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.talnotec.upworker.R;

public final class DialogDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView createdAtText;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final Chip deviceTypeChip;

  @NonNull
  public final TextView ipAddressText;

  @NonNull
  public final TextView macAddressText;

  @NonNull
  public final TextView manufacturerText;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final TextView osVersionText;

  @NonNull
  public final TextView revokedAtText;

  @NonNull
  public final TextView serialText;

  @NonNull
  public final Chip statusChip;

  @NonNull
  public final TextView updatedAtText;

  @NonNull
  public final TextView userEmailText;

  @NonNull
  public final TextView userIdText;

  /**
   * Arguments arrive in the same alphabetical order in which bind looks them up. Each parameter is
   * simply stored, with no checks beyond those bind has already made.
   */
  private DialogDeviceDetailBinding(@NonNull ScrollView rootView, @NonNull TextView createdAtText,
      @NonNull TextView deviceNameText, @NonNull Chip deviceTypeChip,
      @NonNull TextView ipAddressText, @NonNull TextView macAddressText,
      @NonNull TextView manufacturerText, @NonNull TextView modelText,
      @NonNull TextView osVersionText, @NonNull TextView revokedAtText,
      @NonNull TextView serialText, @NonNull Chip statusChip, @NonNull TextView updatedAtText,
      @NonNull TextView userEmailText, @NonNull TextView userIdText) {
    this.rootView = rootView;
    this.createdAtText = createdAtText;
    this.deviceNameText = deviceNameText;
    this.deviceTypeChip = deviceTypeChip;
    this.ipAddressText = ipAddressText;
    this.macAddressText = macAddressText;
    this.manufacturerText = manufacturerText;
    this.modelText = modelText;
    this.osVersionText = osVersionText;
    this.revokedAtText = revokedAtText;
    this.serialText = serialText;
    this.statusChip = statusChip;
    this.updatedAtText = updatedAtText;
    this.userEmailText = userEmailText;
    this.userIdText = userIdText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the inflater returns the layout's own root. When
    // attachToParent is true, the caller must supply a non-null parent, which then receives the
    // ScrollView as a child.
    View root = inflater.inflate(R.layout.dialog_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, which also fixes which missing view gets reported
      // when several are absent.
      id = R.id.createdAtText;
      TextView createdAtText = ViewBindings.findChildViewById(rootView, id);
      if (createdAtText == null) {
        break missingId;
      }

      id = R.id.deviceNameText;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.deviceTypeChip;
      // The view under this id must be a Chip, because the generic lookup result is assigned to a
      // Chip variable and any other type throws ClassCastException.
      Chip deviceTypeChip = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeChip == null) {
        break missingId;
      }

      id = R.id.ipAddressText;
      TextView ipAddressText = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressText == null) {
        break missingId;
      }

      id = R.id.macAddressText;
      TextView macAddressText = ViewBindings.findChildViewById(rootView, id);
      if (macAddressText == null) {
        break missingId;
      }

      id = R.id.manufacturerText;
      TextView manufacturerText = ViewBindings.findChildViewById(rootView, id);
      if (manufacturerText == null) {
        break missingId;
      }

      id = R.id.modelText;
      TextView modelText = ViewBindings.findChildViewById(rootView, id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.osVersionText;
      TextView osVersionText = ViewBindings.findChildViewById(rootView, id);
      if (osVersionText == null) {
        break missingId;
      }

      id = R.id.revokedAtText;
      TextView revokedAtText = ViewBindings.findChildViewById(rootView, id);
      if (revokedAtText == null) {
        break missingId;
      }

      id = R.id.serialText;
      TextView serialText = ViewBindings.findChildViewById(rootView, id);
      if (serialText == null) {
        break missingId;
      }

      id = R.id.statusChip;
      Chip statusChip = ViewBindings.findChildViewById(rootView, id);
      if (statusChip == null) {
        break missingId;
      }

      id = R.id.updatedAtText;
      TextView updatedAtText = ViewBindings.findChildViewById(rootView, id);
      if (updatedAtText == null) {
        break missingId;
      }

      id = R.id.userEmailText;
      TextView userEmailText = ViewBindings.findChildViewById(rootView, id);
      if (userEmailText == null) {
        break missingId;
      }

      // This is the last check. If serialText and userIdText were both absent, the run would
      // already have stopped at serialText, so only that name would appear in the exception
      // message.
      id = R.id.userIdText;
      TextView userIdText = ViewBindings.findChildViewById(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      // Reached only when all fourteen locals are non-null; the root cast still requires the
      // layout's top view to be a ScrollView.
      return new DialogDeviceDetailBinding((ScrollView) rootView, createdAtText, deviceNameText,
          deviceTypeChip, ipAddressText, macAddressText, manufacturerText, modelText, osVersionText,
          revokedAtText, serialText, statusChip, updatedAtText, userEmailText, userIdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
