/*
 * Inflates or wraps the item_r2_bucket card and exposes typed references to its location text,
 * name text and menu button. The two inflate overloads build the view tree and pass the root to
 * bind. bind looks the three children up by ID in the order location, menu, name, and builds the
 * holder only if none is missing; otherwise it throws, naming the first absent one.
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

public final class ItemR2BucketBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root to a card, so a layout with a different root
   * type fails with a ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView bucketLocationText;

  @NonNull
  public final ImageButton bucketMenuButton;

  @NonNull
  public final TextView bucketNameText;

  private ItemR2BucketBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView bucketLocationText, @NonNull ImageButton bucketMenuButton,
      @NonNull TextView bucketNameText) {
    this.rootView = rootView;
    this.bucketLocationText = bucketLocationText;
    this.bucketMenuButton = bucketMenuButton;
    this.bucketNameText = bucketNameText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemR2BucketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the card is left detached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemR2BucketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_r2_bucket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemR2BucketBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.bucketLocationText;
      TextView bucketLocationText = ViewBindings.findChildViewById(rootView, id);
      if (bucketLocationText == null) {
        break missingId;
      }

      id = R.id.bucketMenuButton;
      ImageButton bucketMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (bucketMenuButton == null) {
        break missingId;
      }

      id = R.id.bucketNameText;
      TextView bucketNameText = ViewBindings.findChildViewById(rootView, id);
      if (bucketNameText == null) {
        break missingId;
      }

      return new ItemR2BucketBinding((MaterialCardView) rootView, bucketLocationText,
          bucketMenuButton, bucketNameText);
    }
    // id still holds the ID that failed; if the menu button is missing, the lookup for
    // bucketNameText never runs and the message names bucketMenuButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
