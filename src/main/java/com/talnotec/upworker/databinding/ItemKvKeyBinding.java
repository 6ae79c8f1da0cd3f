/*
 * Provides typed references to the item_kv_key card's menu button and its name and metadata texts.
 * inflate builds the view tree and always ends in bind. bind resolves the children in order and
 * stops at the first missing id, throwing a NullPointerException that names it. A binding is
 * created only when all three are found, with the root cast to MaterialCardView.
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

/**
 * ViewBinding for res/layout/item_kv_key.xml.
 */
public final class ItemKvKeyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton keyMenuButton;

  @NonNull
  public final TextView keyMetadataText;

  @NonNull
  public final TextView keyNameText;

  /**
   * Only bind calls this, after all three lookups have succeeded, so the final fields are never
   * null.
   */
  private ItemKvKeyBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton keyMenuButton,
      @NonNull TextView keyMetadataText, @NonNull TextView keyNameText) {
    this.rootView = rootView;
    this.keyMenuButton = keyMenuButton;
    this.keyMetadataText = keyMetadataText;
    this.keyNameText = keyNameText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKvKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller is responsible for adding getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKvKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflation never attaches by itself; attaching happens below only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_kv_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKvKeyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups go keyMenuButton, keyMetadataText, keyNameText. If keyMenuButton and keyNameText are
    // both absent, the first lookup breaks at once and keyNameText is not checked.
    missingId: {
      id = R.id.keyMenuButton;
      ImageButton keyMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (keyMenuButton == null) {
        break missingId;
      }

      id = R.id.keyMetadataText;
      TextView keyMetadataText = ViewBindings.findChildViewById(rootView, id);
      if (keyMetadataText == null) {
        break missingId;
      }

      id = R.id.keyNameText;
      TextView keyNameText = ViewBindings.findChildViewById(rootView, id);
      if (keyNameText == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView makes this cast throw ClassCastException.
      return new ItemKvKeyBinding((MaterialCardView) rootView, keyMenuButton, keyMetadataText,
          keyNameText);
    }
    // Converts the recorded id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
