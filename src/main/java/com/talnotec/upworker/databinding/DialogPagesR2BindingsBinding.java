/*
 * Wraps an inflated dialog_pages_r2_bindings tree in final, typed references to its five required
 * children: a Button, a RecyclerView and three TextViews under a LinearLayout root. Both inflate
 * overloads build that layout and pass its root to bind. bind finds each child by id and reaches
 * the private constructor only if all five exist, so every instance refers to a complete tree.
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

public final class DialogPagesR2BindingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as LinearLayout because bind casts the view it receives, so a
   * root of any other class throws ClassCastException there instead of producing a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBindingBtn;

  @NonNull
  public final RecyclerView bindingsRecyclerView;

  @NonNull
  public final TextView noBindingsText;

  @NonNull
  public final TextView projectNameText;

  @NonNull
  public final TextView projectNameTitle;

  private DialogPagesR2BindingsBinding(@NonNull LinearLayout rootView, @NonNull Button addBindingBtn,
      @NonNull RecyclerView bindingsRecyclerView, @NonNull TextView noBindingsText,
      @NonNull TextView projectNameText, @NonNull TextView projectNameTitle) {
    this.rootView = rootView;
    this.addBindingBtn = addBindingBtn;
    this.bindingsRecyclerView = bindingsRecyclerView;
    this.noBindingsText = noBindingsText;
    this.projectNameText = projectNameText;
    this.projectNameTitle = projectNameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPagesR2BindingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree gets no parent layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPagesR2BindingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create layout params for the root. Passing
    // false keeps the return value the inflated root, which bind needs; true would return the
    // parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_pages_r2_bindings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPagesR2BindingsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which goes into the error message.
    int id;
    // Ids are checked in alphabetical order and the first absent one ends the search. For example,
    // if both noBindingsText and projectNameText are missing, only noBindingsText is named. A
    // child that exists but has another view class makes its assignment throw ClassCastException.
    missingId: {
      id = R.id.addBindingBtn;
      Button addBindingBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBindingBtn == null) {
        break missingId;
      }

      id = R.id.bindingsRecyclerView;
      RecyclerView bindingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bindingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.noBindingsText;
      TextView noBindingsText = ViewBindings.findChildViewById(rootView, id);
      if (noBindingsText == null) {
        break missingId;
      }

      id = R.id.projectNameText;
      TextView projectNameText = ViewBindings.findChildViewById(rootView, id);
      if (projectNameText == null) {
        break missingId;
      }

      id = R.id.projectNameTitle;
      TextView projectNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (projectNameTitle == null) {
        break missingId;
      }

      return new DialogPagesR2BindingsBinding((LinearLayout) rootView, addBindingBtn,
          bindingsRecyclerView, noBindingsText, projectNameText, projectNameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
