/*
 * Wraps the item_device card and exposes eight of its children as typed fields: an icon, four text
 * views, two chips and a revoke button. Callers get an instance from inflate, which creates the
 * tree from the layout and passes its root to bind, or from bind on a view that already exists.
 * bind checks the children one by one in a fixed order and builds the binding only when all eight
 * are present. The fields are final, so an instance stays tied to the same views for its lifetime.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.talnotec.upworker.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final Chip deviceTypeChip;

  @NonNull
  public final TextView ipAddressText;

  @NonNull
  public final TextView lastUpdatedText;

  @NonNull
  public final ImageButton revokeButton;

  @NonNull
  public final Chip statusChip;

  @NonNull
  public final TextView userInfoText;

  /**
   * Private: only bind calls it, after all lookups succeed, so none of the eight arguments can be
   * null.
   */
  private ItemDeviceBinding(@NonNull MaterialCardView rootView, @NonNull ImageView deviceIcon,
      @NonNull TextView deviceNameText, @NonNull Chip deviceTypeChip,
      @NonNull TextView ipAddressText, @NonNull TextView lastUpdatedText,
      @NonNull ImageButton revokeButton, @NonNull Chip statusChip, @NonNull TextView userInfoText) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.deviceNameText = deviceNameText;
    this.deviceTypeChip = deviceTypeChip;
    this.ipAddressText = ipAddressText;
    this.lastUpdatedText = lastUpdatedText;
    this.revokeButton = revokeButton;
    this.statusChip = statusChip;
    this.userInfoText = userInfoText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Gives back the card root typed as MaterialCardView, narrowing the View return type of
    // ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; it is not
    // attached here, which keeps attachment under the attachToParent flag.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups follow the field order; ViewBindings.findChildViewById searches below the root, so
      // the root's own id is never matched.
      id = R.id.deviceIcon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.deviceNameText;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.deviceTypeChip;
      Chip deviceTypeChip = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeChip == null) {
        break missingId;
      }

      id = R.id.ipAddressText;
      TextView ipAddressText = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressText == null) {
        break missingId;
      }

      id = R.id.lastUpdatedText;
      TextView lastUpdatedText = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedText == null) {
        break missingId;
      }

      id = R.id.revokeButton;
      ImageButton revokeButton = ViewBindings.findChildViewById(rootView, id);
      if (revokeButton == null) {
        break missingId;
      }

      id = R.id.statusChip;
      Chip statusChip = ViewBindings.findChildViewById(rootView, id);
      if (statusChip == null) {
        break missingId;
      }

      id = R.id.userInfoText;
      TextView userInfoText = ViewBindings.findChildViewById(rootView, id);
      if (userInfoText == null) {
        break missingId;
      }

      return new ItemDeviceBinding((MaterialCardView) rootView, deviceIcon, deviceNameText,
          deviceTypeChip, ipAddressText, lastUpdatedText, revokeButton, statusChip, userInfoText);
    }
    // With ipAddressText and statusChip both missing, the message names only ipAddressText, since
    // the block is left at the first failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
