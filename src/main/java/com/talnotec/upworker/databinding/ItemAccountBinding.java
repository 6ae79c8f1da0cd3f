/*
 * Binds the item_account layout, a MaterialCardView with three text views, a Material Chip and an
 * image button, to final fields. inflate creates the tree and delegates to bind. bind resolves the
 * five children by id in the order they are declared and builds the holder only when all exist;
 * otherwise it throws a NullPointerException that names the first absent id.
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
import com.google.android.material.chip.Chip;
import com.talnotec.upworker.R;

public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView accountIdText;

  @NonNull
  public final TextView accountNameText;

  /**
   * Typed as Chip, so the view under defaultChip must be a Chip: the generic result of
   * findChildViewById is cast on assignment, and a different view class throws ClassCastException.
   */
  @NonNull
  public final Chip defaultChip;

  @NonNull
  public final ImageButton moreBtn;

  @NonNull
  public final TextView zoneIdText;

  private ItemAccountBinding(@NonNull MaterialCardView rootView, @NonNull TextView accountIdText,
      @NonNull TextView accountNameText, @NonNull Chip defaultChip, @NonNull ImageButton moreBtn,
      @NonNull TextView zoneIdText) {
    this.rootView = rootView;
    this.accountIdText = accountIdText;
    this.accountNameText = accountNameText;
    this.defaultChip = defaultChip;
    this.moreBtn = moreBtn;
    this.zoneIdText = zoneIdText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without a parent and gets
    // no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches; the flag is honoured by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      id = R.id.accountIdText;
      TextView accountIdText = ViewBindings.findChildViewById(rootView, id);
      if (accountIdText == null) {
        break missingId;
      }

      id = R.id.accountNameText;
      TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.defaultChip;
      Chip defaultChip = ViewBindings.findChildViewById(rootView, id);
      if (defaultChip == null) {
        break missingId;
      }

      id = R.id.moreBtn;
      ImageButton moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.zoneIdText;
      TextView zoneIdText = ViewBindings.findChildViewById(rootView, id);
      if (zoneIdText == null) {
        break missingId;
      }

      // A non-card root throws ClassCastException here, after all five lookups.
      return new ItemAccountBinding((MaterialCardView) rootView, accountIdText, accountNameText,
          defaultChip, moreBtn, zoneIdText);
    }
    // Example: a layout lacking moreBtn breaks out with id R.id.moreBtn, yielding
    // com.talnotec.upworker:id/moreBtn in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
