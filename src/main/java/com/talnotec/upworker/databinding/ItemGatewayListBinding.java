/*
 * Wraps the item_gateway_list card, giving typed access to its name, description, type and
 * item-count text views and its edit and delete buttons. Instances come from inflate, which builds
 * the tree from the layout and delegates to bind, or from bind on a view already inflated from it.
 * bind finds the six children in the order of its checks and only then builds the binding, so each
 * field is non-null and fixed for the lifetime of the instance.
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

public final class ItemGatewayListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView itemCountText;

  @NonNull
  public final TextView listDescriptionText;

  @NonNull
  public final TextView listNameText;

  @NonNull
  public final TextView listTypeChip;

  /**
   * Private so only bind, after every lookup has succeeded, can create an instance.
   */
  private ItemGatewayListBinding(@NonNull MaterialCardView rootView, @NonNull Button deleteButton,
      @NonNull Button editButton, @NonNull TextView itemCountText,
      @NonNull TextView listDescriptionText, @NonNull TextView listNameText,
      @NonNull TextView listTypeChip) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.itemCountText = itemCountText;
    this.listDescriptionText = listDescriptionText;
    this.listNameText = listNameText;
    this.listTypeChip = listTypeChip;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card root, typed as MaterialCardView so card methods need no cast.
    return rootView;
  }

  @NonNull
  public static ItemGatewayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGatewayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to derive layout params. The root joins it on the next step and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_gateway_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGatewayListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The buttons are typed as Button here, so the layout must place a Button or subclass under
      // these ids or the assignment throws ClassCastException.
      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.itemCountText;
      TextView itemCountText = ViewBindings.findChildViewById(rootView, id);
      if (itemCountText == null) {
        break missingId;
      }

      id = R.id.listDescriptionText;
      TextView listDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (listDescriptionText == null) {
        break missingId;
      }

      id = R.id.listNameText;
      TextView listNameText = ViewBindings.findChildViewById(rootView, id);
      if (listNameText == null) {
        break missingId;
      }

      id = R.id.listTypeChip;
      TextView listTypeChip = ViewBindings.findChildViewById(rootView, id);
      if (listTypeChip == null) {
        break missingId;
      }

      return new ItemGatewayListBinding((MaterialCardView) rootView, deleteButton, editButton,
          itemCountText, listDescriptionText, listNameText, listTypeChip);
    }
    // id is whatever was set before the failing break, so a card missing listNameText yields a
    // message naming listNameText, never listTypeChip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
