/*
 * Binds the dialog_pages_d1_bindings layout, a LinearLayout root holding five views: an add
 * Button, a RecyclerView, and three TextViews for an empty message and a project name with its
 * title. Both inflate overloads hand the root to bind. bind resolves the five views in a fixed
 * order and throws at the first one it cannot find, so a returned binding never holds a null
 * field. Fields are final, so each binding belongs to exactly one view tree.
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

public final class DialogPagesD1BindingsBinding implements ViewBinding {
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
   * Private, so instances come only from bind after all five lookups have succeeded.
   */
  private DialogPagesD1BindingsBinding(@NonNull LinearLayout rootView,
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
    // Returns the LinearLayout given to bind; this is the view a caller adds to its hierarchy.
    return rootView;
  }

  @NonNull
  public static DialogPagesD1BindingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPagesD1BindingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout parameters; attaching happens below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pages_d1_bindings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws while the root is already attached.
    return bind(root);
  }

  @NonNull
  public static DialogPagesD1BindingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the shared throw below with id still set. For example, if
    // noBindingsText is absent, the first two lookups succeed, id is R.id.noBindingsText on exit,
    // and projectNameText and projectNameTitle are never searched.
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

      // Reached only when all five views exist; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new DialogPagesD1BindingsBinding((LinearLayout) rootView, addBindingBtn,
          bindingsRecyclerView, noBindingsText, projectNameText, projectNameTitle);
    }
    // Converts the recorded id into its resource name, so the error message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
