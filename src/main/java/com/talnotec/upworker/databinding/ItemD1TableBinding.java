/*
 * Wraps the item_d1_table card, exposing its delete button, columns text and name text as typed
 * fields. inflate builds the tree from that layout and delegates to bind, which resolves the three
 * children in a fixed order. bind constructs the binding only when all three resolve, and
 * otherwise throws with the name of the first id not found.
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

public final class ItemD1TableBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton deleteTableBtn;

  @NonNull
  public final TextView tableColumnsText;

  @NonNull
  public final TextView tableNameText;

  private ItemD1TableBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton deleteTableBtn, @NonNull TextView tableColumnsText,
      @NonNull TextView tableNameText) {
    this.rootView = rootView;
    this.deleteTableBtn = deleteTableBtn;
    this.tableColumnsText = tableColumnsText;
    this.tableNameText = tableNameText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemD1TableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemD1TableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here and attaching is left to the next
    // step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_d1_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemD1TableBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.deleteTableBtn;
      ImageButton deleteTableBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteTableBtn == null) {
        break missingId;
      }

      id = R.id.tableColumnsText;
      TextView tableColumnsText = ViewBindings.findChildViewById(rootView, id);
      if (tableColumnsText == null) {
        break missingId;
      }

      id = R.id.tableNameText;
      TextView tableNameText = ViewBindings.findChildViewById(rootView, id);
      if (tableNameText == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView; any other root type fails this cast with
      // ClassCastException even when all three children exist.
      return new ItemD1TableBinding((MaterialCardView) rootView, deleteTableBtn, tableColumnsText,
          tableNameText);
    }
    // id still holds the id tried last: when tableColumnsText is absent, the message names
    // tableColumnsText and tableNameText is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
