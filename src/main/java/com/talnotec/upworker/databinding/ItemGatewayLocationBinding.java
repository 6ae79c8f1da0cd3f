/*
 * Wraps the item_gateway_location card and exposes eight children as typed fields: name, networks,
 * clients and DNS text views, separate IPv4 and IPv6 DNS texts, and edit and delete buttons.
 * inflate creates the tree from the layout and gives its root to bind, and bind also works on a
 * root inflated elsewhere. bind checks the eight ids one by one and calls the private constructor
 * only when every child is found. Otherwise it throws a NullPointerException naming the first
 * absent id. The fields are final, so a binding always refers to the views it was built from.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talnotec.upworker.R;

public final class ItemGatewayLocationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView dnsIpv4Text;

  @NonNull
  public final TextView dnsIpv6Text;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView locationClientsText;

  @NonNull
  public final TextView locationDnsText;

  @NonNull
  public final TextView locationNameText;

  @NonNull
  public final TextView locationNetworksText;

  /**
   * Only bind reaches this constructor, with all eight views already checked for null.
   */
  private ItemGatewayLocationBinding(@NonNull MaterialCardView rootView,
      @NonNull Button deleteButton, @NonNull TextView dnsIpv4Text, @NonNull TextView dnsIpv6Text,
      @NonNull Button editButton, @NonNull TextView locationClientsText,
      @NonNull TextView locationDnsText, @NonNull TextView locationNameText,
      @NonNull TextView locationNetworksText) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.dnsIpv4Text = dnsIpv4Text;
    this.dnsIpv6Text = dnsIpv6Text;
    this.editButton = editButton;
    this.locationClientsText = locationClientsText;
    this.locationDnsText = locationDnsText;
    this.locationNameText = locationNameText;
    this.locationNetworksText = locationNetworksText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGatewayLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params; the caller attaches the root itself later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGatewayLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so attachment can follow the flag; a true
    // flag with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_gateway_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGatewayLocationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed check breaks out with id still naming the view just searched, which the code
    // after the block turns into a readable resource name.
    missingId: {
      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.dnsIpv4Text;
      TextView dnsIpv4Text = ViewBindings.findChildViewById(rootView, id);
      if (dnsIpv4Text == null) {
        break missingId;
      }

      id = R.id.dnsIpv6Text;
      TextView dnsIpv6Text = ViewBindings.findChildViewById(rootView, id);
      if (dnsIpv6Text == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.locationClientsText;
      TextView locationClientsText = ViewBindings.findChildViewById(rootView, id);
      if (locationClientsText == null) {
        break missingId;
      }

      id = R.id.locationDnsText;
      TextView locationDnsText = ViewBindings.findChildViewById(rootView, id);
      if (locationDnsText == null) {
        break missingId;
      }

      id = R.id.locationNameText;
      TextView locationNameText = ViewBindings.findChildViewById(rootView, id);
      if (locationNameText == null) {
        break missingId;
      }

      id = R.id.locationNetworksText;
      TextView locationNetworksText = ViewBindings.findChildViewById(rootView, id);
      if (locationNetworksText == null) {
        break missingId;
      }

      // The root itself must be a MaterialCardView; otherwise this cast throws ClassCastException,
      // even though all children were found.
      return new ItemGatewayLocationBinding((MaterialCardView) rootView, deleteButton, dnsIpv4Text,
          dnsIpv6Text, editButton, locationClientsText, locationDnsText, locationNameText,
          locationNetworksText);
    }
    // If dnsIpv6Text is missing, the message names dnsIpv6Text, and editButton and the later ids
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
