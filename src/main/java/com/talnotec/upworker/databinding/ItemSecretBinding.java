/*
 * Inflates or wraps the item_secret card and exposes typed references to its delete and edit
 * buttons and its name text. The inflate overloads build the view tree and hand the root to bind,
 * which finds the three children by ID and only then constructs the holder. The holder keeps only
 * these final references, and getRoot returns the card itself.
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

public final class ItemSecretBinding implements ViewBinding {
  /**
   * Kept as the card type; bind casts the root to MaterialCardView, so another root type throws a
   * ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton deleteSecretBtn;

  @NonNull
  public final ImageButton editSecretBtn;

  @NonNull
  public final TextView secretNameText;

  private ItemSecretBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton deleteSecretBtn, @NonNull ImageButton editSecretBtn,
      @NonNull TextView secretNameText) {
    this.rootView = rootView;
    this.deleteSecretBtn = deleteSecretBtn;
    this.editSecretBtn = editSecretBtn;
    this.secretNameText = secretNameText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecretBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_secret, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecretBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both buttons are missing the exception names deleteSecretBtn.
      id = R.id.deleteSecretBtn;
      ImageButton deleteSecretBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteSecretBtn == null) {
        break missingId;
      }

      id = R.id.editSecretBtn;
      ImageButton editSecretBtn = ViewBindings.findChildViewById(rootView, id);
      if (editSecretBtn == null) {
        break missingId;
      }

      id = R.id.secretNameText;
      TextView secretNameText = ViewBindings.findChildViewById(rootView, id);
      if (secretNameText == null) {
        break missingId;
      }

      return new ItemSecretBinding((MaterialCardView) rootView, deleteSecretBtn, editSecretBtn,
          secretNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException carrying the resource name, rather
    // than as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
