/*
 * Binds the item_access_group layout to typed fields: inflate creates the view tree and hands its
 * root to bind, which resolves four children by id in a fixed order and builds the holder only if
 * none is missing. Every field is final and set once, so a returned binding always has all views
 * non-null, and the root is cast to MaterialCardView.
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

public final class ItemAccessGroupBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton deleteGroupButton;

  @NonNull
  public final TextView groupDefaultChip;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final TextView groupRulesText;

  private ItemAccessGroupBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton deleteGroupButton, @NonNull TextView groupDefaultChip,
      @NonNull TextView groupNameText, @NonNull TextView groupRulesText) {
    this.rootView = rootView;
    this.deleteGroupButton = deleteGroupButton;
    this.groupDefaultChip = groupDefaultChip;
    this.groupNameText = groupNameText;
    this.groupRulesText = groupRulesText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccessGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot derive layout params for the root, so the root's XML
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccessGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand with addView below, so a null parent is only allowed when
    // the flag is false.
    View root = inflater.inflate(R.layout.item_access_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccessGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // Lookups run in this order, and the first one that returns null is the one reported, even
      // if later views are missing too.
      id = R.id.deleteGroupButton;
      ImageButton deleteGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroupButton == null) {
        break missingId;
      }

      id = R.id.groupDefaultChip;
      TextView groupDefaultChip = ViewBindings.findChildViewById(rootView, id);
      if (groupDefaultChip == null) {
        break missingId;
      }

      id = R.id.groupNameText;
      TextView groupNameText = ViewBindings.findChildViewById(rootView, id);
      if (groupNameText == null) {
        break missingId;
      }

      id = R.id.groupRulesText;
      TextView groupRulesText = ViewBindings.findChildViewById(rootView, id);
      if (groupRulesText == null) {
        break missingId;
      }

      // The cast runs last, so a root of another type fails with ClassCastException only after all
      // four children were found.
      return new ItemAccessGroupBinding((MaterialCardView) rootView, deleteGroupButton,
          groupDefaultChip, groupNameText, groupRulesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
