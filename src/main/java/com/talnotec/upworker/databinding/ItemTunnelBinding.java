/*
 * Inflates or wraps the item_tunnel card and exposes typed references to its nine children: two
 * buttons, four text views, two chips and an icon. Either inflate overload creates the tree and
 * passes its root to bind, which looks the children up one by one by ID and builds the holder only
 * after all nine are found. A missing child ends the lookup at once and becomes an exception
 * naming it, so a returned holder never has a null field. Nothing else is stored, so each instance
 * reflects only the card it was bound to.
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

public final class ItemTunnelBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton configButton;

  @NonNull
  public final TextView connectionDetailsText;

  @NonNull
  public final TextView connectionsText;

  @NonNull
  public final TextView createdDateText;

  @NonNull
  public final ImageButton deleteButton;

  /**
   * Typed as Chip; if the layout puts another view type at this ID, the implicit cast in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final Chip statusChip;

  @NonNull
  public final ImageView tunnelIcon;

  @NonNull
  public final TextView tunnelNameText;

  @NonNull
  public final Chip tunnelTypeChip;

  private ItemTunnelBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton configButton,
      @NonNull TextView connectionDetailsText, @NonNull TextView connectionsText,
      @NonNull TextView createdDateText, @NonNull ImageButton deleteButton,
      @NonNull Chip statusChip, @NonNull ImageView tunnelIcon, @NonNull TextView tunnelNameText,
      @NonNull Chip tunnelTypeChip) {
    this.rootView = rootView;
    this.configButton = configButton;
    this.connectionDetailsText = connectionDetailsText;
    this.connectionsText = connectionsText;
    this.createdDateText = createdDateText;
    this.deleteButton = deleteButton;
    this.statusChip = statusChip;
    this.tunnelIcon = tunnelIcon;
    this.tunnelNameText = tunnelNameText;
    this.tunnelTypeChip = tunnelTypeChip;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTunnelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTunnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout params but returns the card root,
    // which bind needs; attachment follows separately.
    View root = inflater.inflate(R.layout.item_tunnel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTunnelBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The nine lookups follow the fixed order of the ID checks below; the first null leaves the
    // block with id still set, so later lookups never run.
    missingId: {
      id = R.id.configButton;
      ImageButton configButton = ViewBindings.findChildViewById(rootView, id);
      if (configButton == null) {
        break missingId;
      }

      id = R.id.connectionDetailsText;
      TextView connectionDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (connectionDetailsText == null) {
        break missingId;
      }

      id = R.id.connectionsText;
      TextView connectionsText = ViewBindings.findChildViewById(rootView, id);
      if (connectionsText == null) {
        break missingId;
      }

      id = R.id.createdDateText;
      TextView createdDateText = ViewBindings.findChildViewById(rootView, id);
      if (createdDateText == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.statusChip;
      Chip statusChip = ViewBindings.findChildViewById(rootView, id);
      if (statusChip == null) {
        break missingId;
      }

      id = R.id.tunnelIcon;
      ImageView tunnelIcon = ViewBindings.findChildViewById(rootView, id);
      if (tunnelIcon == null) {
        break missingId;
      }

      id = R.id.tunnelNameText;
      TextView tunnelNameText = ViewBindings.findChildViewById(rootView, id);
      if (tunnelNameText == null) {
        break missingId;
      }

      id = R.id.tunnelTypeChip;
      Chip tunnelTypeChip = ViewBindings.findChildViewById(rootView, id);
      if (tunnelTypeChip == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast throws a ClassCastException if
      // the layout root is not a MaterialCardView.
      return new ItemTunnelBinding((MaterialCardView) rootView, configButton, connectionDetailsText,
          connectionsText, createdDateText, deleteButton, statusChip, tunnelIcon, tunnelNameText,
          tunnelTypeChip);
    }
    // Example: with configButton through deleteButton present and statusChip absent, id holds the
    // statusChip ID and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
