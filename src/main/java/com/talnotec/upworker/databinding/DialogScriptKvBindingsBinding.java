/*
 * Holds the views of the dialog_script_kv_bindings layout as final fields: an add button, a
 * RecyclerView, an empty-state text and two script name texts. inflate builds the tree from that
 * layout and passes its root to bind, and bind can also be called on a tree built elsewhere. bind
 * either returns an instance with every field set or throws, so a returned object never holds a
 * null view.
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

public final class DialogScriptKvBindingsBinding implements ViewBinding {
  /**
   * Root of the tree, kept as a LinearLayout so getRoot returns that type and callers need no
   * cast.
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
   * Private, so an instance only comes from bind once all five views are found.
   */
  private DialogScriptKvBindingsBinding(@NonNull LinearLayout rootView, @NonNull Button addBindingBtn,
      @NonNull RecyclerView bindingsRecyclerView, @NonNull TextView noBindingsText,
      @NonNull TextView scriptNameText, @NonNull TextView scriptNameTitle) {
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
  public static DialogScriptKvBindingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScriptKvBindingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it, and attaching
    // is done by hand below; with attachToParent true, parent must not be null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_script_kv_bindings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScriptKvBindingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break skips the return with id still holding the view that was not found; if
    // addBindingBtn is found but bindingsRecyclerView is not, id is R.id.bindingsRecyclerView at
    // the break and the last three lookups never run.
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

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogScriptKvBindingsBinding((LinearLayout) rootView, addBindingBtn,
          bindingsRecyclerView, noBindingsText, scriptNameText, scriptNameTitle);
    }
    // getResourceName gives the id's package:type/entry name, so the message names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
