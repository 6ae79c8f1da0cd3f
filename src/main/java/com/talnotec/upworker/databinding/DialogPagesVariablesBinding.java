/*
 * Holds final, typed references to the five required children of an inflated
 * dialog_pages_variables tree: one Button, one RecyclerView and three TextViews, rooted at a
 * LinearLayout. The inflate overloads create the tree and delegate to bind, which resolves each
 * child by id and calls the private constructor only when none is missing.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.upworker.R;

public final class DialogPagesVariablesBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so this tree's root must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addVariableBtn;

  @NonNull
  public final TextView noVariablesText;

  @NonNull
  public final TextView projectNameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView variablesRecyclerView;

  private DialogPagesVariablesBinding(@NonNull LinearLayout rootView,
      @NonNull Button addVariableBtn, @NonNull TextView noVariablesText,
      @NonNull TextView projectNameText, @NonNull TextView titleText,
      @NonNull RecyclerView variablesRecyclerView) {
    this.rootView = rootView;
    this.addVariableBtn = addVariableBtn;
    this.noVariablesText = noVariablesText;
    this.projectNameText = projectNameText;
    this.titleText = titleText;
    this.variablesRecyclerView = variablesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPagesVariablesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the returned root carries no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPagesVariablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root rather than the parent, so bind
    // receives the right view. The parent, when given, still supplies layout params and is
    // attached to by addView afterwards; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pages_variables, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPagesVariablesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which goes into the error message.
    int id;
    // Lookups run in alphabetical id order and stop at the first absent child. With titleText and
    // variablesRecyclerView both gone, only titleText is reported. A found view of the wrong class
    // throws ClassCastException on assignment.
    missingId: {
      id = R.id.addVariableBtn;
      Button addVariableBtn = ViewBindings.findChildViewById(rootView, id);
      if (addVariableBtn == null) {
        break missingId;
      }

      id = R.id.noVariablesText;
      TextView noVariablesText = ViewBindings.findChildViewById(rootView, id);
      if (noVariablesText == null) {
        break missingId;
      }

      id = R.id.projectNameText;
      TextView projectNameText = ViewBindings.findChildViewById(rootView, id);
      if (projectNameText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.variablesRecyclerView;
      RecyclerView variablesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (variablesRecyclerView == null) {
        break missingId;
      }

      return new DialogPagesVariablesBinding((LinearLayout) rootView, addVariableBtn,
          noVariablesText, projectNameText, titleText, variablesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
