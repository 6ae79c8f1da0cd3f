/*
 * Inflates or wraps the item_variable card and exposes typed references to its edit and delete
 * buttons and its name, type and value text views. The inflate overloads build the tree and
 * forward its root to bind, which resolves the five children by ID and constructs the holder only
 * when none is missing. Because the constructor is private and reached only from bind, every
 * instance carries five non-null views plus the card root.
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

public final class ItemVariableBinding implements ViewBinding {
  /**
   * Returned by getRoot as a MaterialCardView; bind casts the supplied root, so a layout with
   * another root type throws a ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton deleteVariableBtn;

  @NonNull
  public final ImageButton editVariableBtn;

  @NonNull
  public final TextView variableNameText;

  @NonNull
  public final TextView variableTypeText;

  @NonNull
  public final TextView variableValueText;

  private ItemVariableBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton deleteVariableBtn, @NonNull ImageButton editVariableBtn,
      @NonNull TextView variableNameText, @NonNull TextView variableTypeText,
      @NonNull TextView variableValueText) {
    this.rootView = rootView;
    this.deleteVariableBtn = deleteVariableBtn;
    this.editVariableBtn = editVariableBtn;
    this.variableNameText = variableNameText;
    this.variableTypeText = variableTypeText;
    this.variableValueText = variableValueText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVariableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVariableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the returned view is always the card; when attachToParent is true
    // the card is added to parent next, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_variable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVariableBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Checked first; if both buttons are missing, only deleteVariableBtn is reported.
      id = R.id.deleteVariableBtn;
      ImageButton deleteVariableBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteVariableBtn == null) {
        break missingId;
      }

      id = R.id.editVariableBtn;
      ImageButton editVariableBtn = ViewBindings.findChildViewById(rootView, id);
      if (editVariableBtn == null) {
        break missingId;
      }

      id = R.id.variableNameText;
      TextView variableNameText = ViewBindings.findChildViewById(rootView, id);
      if (variableNameText == null) {
        break missingId;
      }

      id = R.id.variableTypeText;
      TextView variableTypeText = ViewBindings.findChildViewById(rootView, id);
      if (variableTypeText == null) {
        break missingId;
      }

      id = R.id.variableValueText;
      TextView variableValueText = ViewBindings.findChildViewById(rootView, id);
      if (variableValueText == null) {
        break missingId;
      }

      return new ItemVariableBinding((MaterialCardView) rootView, deleteVariableBtn, editVariableBtn,
          variableNameText, variableTypeText, variableValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without variableValueText passes the first four checks and throws with
    // the full resource name of variableValueText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
