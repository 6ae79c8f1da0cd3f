/*
 * Wraps the item_d1_database card so code can reach its name text, UUID text and delete button
 * through typed fields instead of repeated id lookups. Either inflate overload builds the view
 * tree from that layout and passes the root to bind, and bind can also be called directly on a
 * view already inflated from it. bind looks up each child by id and calls the private constructor
 * only once all three are found, so any instance holds every view and its fields never change
 * afterwards.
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

public final class ItemD1DatabaseBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView databaseNameText;

  @NonNull
  public final TextView databaseUuidText;

  @NonNull
  public final ImageButton deleteDatabaseBtn;

  /**
   * Private, so bind is the only route to an instance and every field is known to be non-null by
   * the time it is stored.
   */
  private ItemD1DatabaseBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView databaseNameText, @NonNull TextView databaseUuidText,
      @NonNull ImageButton deleteDatabaseBtn) {
    this.rootView = rootView;
    this.databaseNameText = databaseNameText;
    this.databaseUuidText = databaseUuidText;
    this.deleteDatabaseBtn = deleteDatabaseBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemD1DatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemD1DatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_d1_database, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemD1DatabaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.databaseNameText;
      TextView databaseNameText = ViewBindings.findChildViewById(rootView, id);
      if (databaseNameText == null) {
        break missingId;
      }

      id = R.id.databaseUuidText;
      TextView databaseUuidText = ViewBindings.findChildViewById(rootView, id);
      if (databaseUuidText == null) {
        break missingId;
      }

      id = R.id.deleteDatabaseBtn;
      ImageButton deleteDatabaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteDatabaseBtn == null) {
        break missingId;
      }

      return new ItemD1DatabaseBinding((MaterialCardView) rootView, databaseNameText,
          databaseUuidText, deleteDatabaseBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
