/*
 * Inflates or wraps the item_r2_object card and exposes typed references to its delete and
 * download buttons and its key and size text views. The inflate overloads create the view tree and
 * forward the root to bind, which resolves the four children by ID. bind constructs the holder
 * only when every lookup succeeds. The holder stores only final references, so callers can read
 * the fields directly once it exists.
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

public final class ItemR2ObjectBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnDownload;

  @NonNull
  public final TextView objectKeyText;

  @NonNull
  public final TextView objectSizeText;

  /**
   * Private, so bind is the only way an instance is made and every field is non-null by
   * construction.
   */
  private ItemR2ObjectBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton btnDelete,
      @NonNull ImageButton btnDownload, @NonNull TextView objectKeyText,
      @NonNull TextView objectSizeText) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.objectKeyText = objectKeyText;
    this.objectSizeText = objectSizeText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemR2ObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemR2ObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_r2_object, parent, false);
    if (attachToParent) {
      // Attaching after inflating keeps the returned root the card itself; with attachToParent
      // true a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemR2ObjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run btnDelete, btnDownload, objectKeyText, objectSizeText; the first null breaks out
    // with id still naming it, and later lookups are skipped.
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      ImageButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.objectKeyText;
      TextView objectKeyText = ViewBindings.findChildViewById(rootView, id);
      if (objectKeyText == null) {
        break missingId;
      }

      id = R.id.objectSizeText;
      TextView objectSizeText = ViewBindings.findChildViewById(rootView, id);
      if (objectSizeText == null) {
        break missingId;
      }

      return new ItemR2ObjectBinding((MaterialCardView) rootView, btnDelete, btnDownload,
          objectKeyText, objectSizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
