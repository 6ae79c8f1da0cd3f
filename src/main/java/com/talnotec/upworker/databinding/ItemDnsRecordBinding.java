/*
 * Wraps the item_dns_record card and exposes its type, name, content, TTL and proxied text views
 * plus a menu button as typed fields. inflate builds the tree from the layout and forwards the
 * root to bind, which resolves the six children in a fixed order. bind constructs the binding only
 * when every one is found. A missing child ends the process with a NullPointerException naming its
 * id, while a root that is not a MaterialCardView fails the cast instead.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talnotec.upworker.R;

public final class ItemDnsRecordBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView dnsContentText;

  @NonNull
  public final ImageButton dnsMenuButton;

  @NonNull
  public final TextView dnsNameText;

  @NonNull
  public final TextView dnsProxiedText;

  @NonNull
  public final TextView dnsTtlText;

  @NonNull
  public final TextView dnsTypeText;

  /**
   * Private so instances come only from bind, where each view has already been checked for null.
   */
  private ItemDnsRecordBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView dnsContentText, @NonNull ImageButton dnsMenuButton,
      @NonNull TextView dnsNameText, @NonNull TextView dnsProxiedText, @NonNull TextView dnsTtlText,
      @NonNull TextView dnsTypeText) {
    this.rootView = rootView;
    this.dnsContentText = dnsContentText;
    this.dnsMenuButton = dnsMenuButton;
    this.dnsNameText = dnsNameText;
    this.dnsProxiedText = dnsProxiedText;
    this.dnsTtlText = dnsTtlText;
    this.dnsTypeText = dnsTypeText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDnsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attachment, which leaves the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDnsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent; the flag below decides whether it is added.
    View root = inflater.inflate(R.layout.item_dns_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDnsRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.dnsContentText;
      TextView dnsContentText = ViewBindings.findChildViewById(rootView, id);
      if (dnsContentText == null) {
        break missingId;
      }

      id = R.id.dnsMenuButton;
      ImageButton dnsMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (dnsMenuButton == null) {
        break missingId;
      }

      id = R.id.dnsNameText;
      TextView dnsNameText = ViewBindings.findChildViewById(rootView, id);
      if (dnsNameText == null) {
        break missingId;
      }

      id = R.id.dnsProxiedText;
      TextView dnsProxiedText = ViewBindings.findChildViewById(rootView, id);
      if (dnsProxiedText == null) {
        break missingId;
      }

      id = R.id.dnsTtlText;
      TextView dnsTtlText = ViewBindings.findChildViewById(rootView, id);
      if (dnsTtlText == null) {
        break missingId;
      }

      id = R.id.dnsTypeText;
      TextView dnsTypeText = ViewBindings.findChildViewById(rootView, id);
      if (dnsTypeText == null) {
        break missingId;
      }

      // Reached only after all six lookups have returned non-null views.
      return new ItemDnsRecordBinding((MaterialCardView) rootView, dnsContentText, dnsMenuButton,
          dnsNameText, dnsProxiedText, dnsTtlText, dnsTypeText);
    }
    // A layout lacking dnsTtlText throws after dnsContentText, dnsMenuButton, dnsNameText and
    // dnsProxiedText were found, and dnsTypeText is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
