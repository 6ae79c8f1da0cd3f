/*
 * Holds the views of the dialog_script_variables layout as final fields: an add button, an
 * empty-state text, two script name texts and a RecyclerView. inflate builds the tree from that
 * layout and passes its root to bind, which also works on a tree built elsewhere. bind either
 * returns an instance with all five views set or throws, so code using the fields never sees null.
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

public final class DialogScriptVariablesBinding implements ViewBinding {
  /**
   * The root, typed as LinearLayout so getRoot returns it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addVariableBtn;

  @NonNull
  public final TextView noVariablesText;

  @NonNull
  public final TextView scriptNameText;

  @NonNull
  public final TextView scriptNameTitle;

  @NonNull
  public final RecyclerView variablesRecyclerView;

  /**
   * Private, so only bind creates instances, after every view is found.
   */
  private DialogScriptVariablesBinding(@NonNull LinearLayout rootView,
      @NonNull Button addVariableBtn, @NonNull TextView noVariablesText,
      @NonNull TextView scriptNameText, @NonNull TextView scriptNameTitle,
      @NonNull RecyclerView variablesRecyclerView) {
    this.rootView = rootView;
    this.addVariableBtn = addVariableBtn;
    this.noVariablesText = noVariablesText;
    this.scriptNameText = scriptNameText;
    this.scriptNameTitle = scriptNameTitle;
    this.variablesRecyclerView = variablesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScriptVariablesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScriptVariablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the add below is the only attach; parent
    // must be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_script_variables, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScriptVariablesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break skips the return with id on the missing view; if addVariableBtn is absent, id is
    // R.id.addVariableBtn and none of the other four lookups run.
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

      id = R.id.variablesRecyclerView;
      // A view with this id that is not a RecyclerView fails the assignment with
      // ClassCastException instead of being reported as missing.
      RecyclerView variablesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (variablesRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new DialogScriptVariablesBinding((LinearLayout) rootView, addVariableBtn,
          noVariablesText, scriptNameText, scriptNameTitle, variablesRecyclerView);
    }
    // The message carries the id's package:type/entry name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
