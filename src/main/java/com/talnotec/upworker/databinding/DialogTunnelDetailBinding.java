/*
 * Holds the views of the dialog_tunnel_detail layout as final fields under a ScrollView root:
 * eight TextViews, three Chips and one RecyclerView. inflate builds the tree from that layout and
 * passes its root to bind, and bind can also be called directly on an existing tree. bind looks up
 * all twelve views in turn and either returns an instance with every field set or throws, naming
 * the first view it could not find. The fields never change after construction.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.talnotec.upworker.R;

public final class DialogTunnelDetailBinding implements ViewBinding {
  /**
   * Root of the tree, kept as a ScrollView so getRoot returns that type without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView activeAtText;

  @NonNull
  public final Chip configSourceChip;

  @NonNull
  public final TextView connectionCountText;

  @NonNull
  public final RecyclerView connectionsRecyclerView;

  @NonNull
  public final TextView createdAtText;

  @NonNull
  public final TextView deletedAtText;

  @NonNull
  public final TextView inactiveAtText;

  @NonNull
  public final TextView noConnectionsText;

  @NonNull
  public final Chip statusChip;

  @NonNull
  public final TextView tunnelIdText;

  @NonNull
  public final TextView tunnelNameText;

  @NonNull
  public final Chip tunnelTypeChip;

  /**
   * Private, so an instance only comes from bind once all twelve lookups have succeeded, and no
   * field is ever null.
   */
  private DialogTunnelDetailBinding(@NonNull ScrollView rootView,
      @NonNull TextView activeAtText, @NonNull Chip configSourceChip,
      @NonNull TextView connectionCountText, @NonNull RecyclerView connectionsRecyclerView,
      @NonNull TextView createdAtText, @NonNull TextView deletedAtText,
      @NonNull TextView inactiveAtText, @NonNull TextView noConnectionsText,
      @NonNull Chip statusChip, @NonNull TextView tunnelIdText, @NonNull TextView tunnelNameText,
      @NonNull Chip tunnelTypeChip) {
    this.rootView = rootView;
    this.activeAtText = activeAtText;
    this.configSourceChip = configSourceChip;
    this.connectionCountText = connectionCountText;
    this.connectionsRecyclerView = connectionsRecyclerView;
    this.createdAtText = createdAtText;
    this.deletedAtText = deletedAtText;
    this.inactiveAtText = inactiveAtText;
    this.noConnectionsText = noConnectionsText;
    this.statusChip = statusChip;
    this.tunnelIdText = tunnelIdText;
    this.tunnelNameText = tunnelNameText;
    this.tunnelTypeChip = tunnelTypeChip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTunnelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTunnelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the add below is the only attach, while parent still
    // supplies layout parameters; with attachToParent true, parent must not be null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_tunnel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTunnelDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in alphabetical order of field name and a break stops at the first miss, leaving
    // id on that view. If both deletedAtText and statusChip are missing, the five views before
    // deletedAtText are found, id is R.id.deletedAtText at the break, and statusChip is never
    // checked, so the message names only deletedAtText.
    missingId: {
      id = R.id.activeAtText;
      TextView activeAtText = ViewBindings.findChildViewById(rootView, id);
      if (activeAtText == null) {
        break missingId;
      }

      id = R.id.configSourceChip;
      // A view under this id that is not a Chip fails the assignment with ClassCastException
      // instead of being reported as missing; the same holds for each typed lookup below.
      Chip configSourceChip = ViewBindings.findChildViewById(rootView, id);
      if (configSourceChip == null) {
        break missingId;
      }

      id = R.id.connectionCountText;
      TextView connectionCountText = ViewBindings.findChildViewById(rootView, id);
      if (connectionCountText == null) {
        break missingId;
      }

      id = R.id.connectionsRecyclerView;
      // The RecyclerView is looked up here, but this method does not set its adapter or layout
      // manager.
      RecyclerView connectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (connectionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.createdAtText;
      TextView createdAtText = ViewBindings.findChildViewById(rootView, id);
      if (createdAtText == null) {
        break missingId;
      }

      id = R.id.deletedAtText;
      TextView deletedAtText = ViewBindings.findChildViewById(rootView, id);
      if (deletedAtText == null) {
        break missingId;
      }

      id = R.id.inactiveAtText;
      TextView inactiveAtText = ViewBindings.findChildViewById(rootView, id);
      if (inactiveAtText == null) {
        break missingId;
      }

      id = R.id.noConnectionsText;
      TextView noConnectionsText = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionsText == null) {
        break missingId;
      }

      id = R.id.statusChip;
      Chip statusChip = ViewBindings.findChildViewById(rootView, id);
      if (statusChip == null) {
        break missingId;
      }

      id = R.id.tunnelIdText;
      TextView tunnelIdText = ViewBindings.findChildViewById(rootView, id);
      if (tunnelIdText == null) {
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

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if
      // rootView is not a ScrollView.
      return new DialogTunnelDetailBinding((ScrollView) rootView, activeAtText, configSourceChip,
          connectionCountText, connectionsRecyclerView, createdAtText, deletedAtText,
          inactiveAtText, noConnectionsText, statusChip, tunnelIdText, tunnelNameText,
          tunnelTypeChip);
    }
    // getResourceName turns the id left by the break into its package:type/entry name, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
