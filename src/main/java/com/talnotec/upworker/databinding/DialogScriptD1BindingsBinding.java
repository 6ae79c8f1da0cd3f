/*
 * Keeps final, typed references to the five required children of an inflated
 * dialog_script_d1_bindings tree: a Button, a RecyclerView and three TextViews under a
 * LinearLayout root. The inflate overloads build the layout and hand the root to bind. bind looks
 * each child up by id and reaches the private constructor only when all are found, so every
 * instance is complete.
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

public final class DialogScriptD1BindingsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts its argument; a root of another class throws
   * ClassCastException there.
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
  public final TextView scriptNameText;

  @NonNull
  public final TextView scriptNameTitle;

  /**
   * Three of the five arguments are TextViews, so swapping noBindingsText, scriptNameText and
   * scriptNameTitle here or in bind's call would still compile; the call in bind must keep this
   * order.
   */
  private DialogScriptD1BindingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button addBindingBtn, @NonNull RecyclerView bindingsRecyclerView,
      @NonNull TextView noBindingsText, @NonNull TextView scriptNameText,
      @NonNull TextView scriptNameTitle) {
    this.rootView = rootView;
    this.addBindingBtn = addBindingBtn;
    this.bindingsRecyclerView = bindingsRecyclerView;
    this.noBindingsText = noBindingsText;
    this.scriptNameText = scriptNameText;
    this.scriptNameTitle = scriptNameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScriptD1BindingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScriptD1BindingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the new root, which bind needs, instead of the parent. The
    // parent still supplies layout params, and addView attaches afterwards, needing a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_script_d1_bindings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScriptD1BindingsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which goes into the error message.
    int id;
    // Ids are tried in alphabetical order and the first absent one ends the block. With both
    // scriptNameText and scriptNameTitle missing, only scriptNameText is reported. A wrong-class
    // view throws ClassCastException at its assignment.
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

      id = R.id.scriptNameText;
      TextView scriptNameText = ViewBindings.findChildViewById(rootView, id);
      if (scriptNameText == null) {
        break missingId;
      }

      id = R.id.scriptNameTitle;
      TextView scriptNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (scriptNameTitle == null) {
        break missingId;
      }

      return new DialogScriptD1BindingsBinding((LinearLayout) rootView, addBindingBtn,
          bindingsRecyclerView, noBindingsText, scriptNameText, scriptNameTitle);
    }
    // The id left by the break becomes its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
