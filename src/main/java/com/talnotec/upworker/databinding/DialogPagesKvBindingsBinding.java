/*
 * Binds the dialog_pages_kv_bindings layout to typed fields. The root is a LinearLayout holding an
 * add Button, a RecyclerView and three TextViews: an empty message, a project name and its title.
 * Both inflate overloads send the inflated root to bind. bind resolves the five views in a fixed
 * order and throws at the first one that is absent, so any binding it returns has every field set.
 * The fields are final, so a binding stays tied to the view tree it was made from.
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

public final class DialogPagesKvBindingsBinding implements ViewBinding {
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

  /**
   * Private, so instances are built only by bind, once all five views have been found.
   */
  private DialogPagesKvBindingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button addBindingBtn, @NonNull RecyclerView bindingsRecyclerView,
      @NonNull TextView noBindingsText, @NonNull TextView projectNameText,
      @NonNull TextView projectNameTitle) {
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
    // Returns the LinearLayout passed to bind; callers attach this view, not the individual
    // fields.
    return rootView;
  }

  @NonNull
  public static DialogPagesKvBindingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPagesKvBindingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters, with attaching left to addView
    // below; that call fails if parent is null.
    View root = inflater.inflate(R.layout.dialog_pages_kv_bindings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing view throws only after the root has already
    // joined parent.
    return bind(root);
  }

  @NonNull
  public static DialogPagesKvBindingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break exits here with id holding the failed view's id. For example, if only
    // projectNameTitle is missing, the first four lookups succeed and the message names
    // projectNameTitle.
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

      // Runs only when all five lookups succeed; the cast throws ClassCastException unless the
      // root is a LinearLayout.
      return new DialogPagesKvBindingsBinding((LinearLayout) rootView, addBindingBtn,
          bindingsRecyclerView, noBindingsText, projectNameText, projectNameTitle);
    }
    // The message below uses this resource name, which is more readable than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
