/*
 * Inflates or wraps the item_tunnel_connection card and exposes typed references to its four text
 * views and its status chip. The inflate overloads create the view tree and pass the root to bind,
 * which resolves the five children by ID in a fixed order. bind builds the holder only when all
 * five are present. The holder is immutable and holds nothing but these references, with getRoot
 * returning the card itself.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.talnotec.upworker.R;

public final class ItemTunnelConnectionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView clientInfoText;

  @NonNull
  public final TextView coloNameText;

  /**
   * Declared as a Chip; a different view type at this ID makes the implicit cast in bind throw a
   * ClassCastException.
   */
  @NonNull
  public final Chip connectionStatusChip;

  @NonNull
  public final TextView openedAtText;

  @NonNull
  public final TextView originIpText;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view.
   */
  private ItemTunnelConnectionBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView clientInfoText, @NonNull TextView coloNameText,
      @NonNull Chip connectionStatusChip, @NonNull TextView openedAtText,
      @NonNull TextView originIpText) {
    this.rootView = rootView;
    this.clientInfoText = clientInfoText;
    this.coloNameText = coloNameText;
    this.connectionStatusChip = connectionStatusChip;
    this.openedAtText = openedAtText;
    this.originIpText = originIpText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTunnelConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the card detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTunnelConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tunnel_connection, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTunnelConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Order of checks: clientInfoText, coloNameText, connectionStatusChip, openedAtText,
    // originIpText; only the first absent one is reported.
    missingId: {
      id = R.id.clientInfoText;
      TextView clientInfoText = ViewBindings.findChildViewById(rootView, id);
      if (clientInfoText == null) {
        break missingId;
      }

      id = R.id.coloNameText;
      TextView coloNameText = ViewBindings.findChildViewById(rootView, id);
      if (coloNameText == null) {
        break missingId;
      }

      id = R.id.connectionStatusChip;
      Chip connectionStatusChip = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatusChip == null) {
        break missingId;
      }

      id = R.id.openedAtText;
      TextView openedAtText = ViewBindings.findChildViewById(rootView, id);
      if (openedAtText == null) {
        break missingId;
      }

      id = R.id.originIpText;
      TextView originIpText = ViewBindings.findChildViewById(rootView, id);
      if (originIpText == null) {
        break missingId;
      }

      return new ItemTunnelConnectionBinding((MaterialCardView) rootView, clientInfoText,
          coloNameText, connectionStatusChip, openedAtText, originIpText);
    }
    // id is the ID that failed, so if openedAtText is the only child missing, the message names
    // openedAtText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
