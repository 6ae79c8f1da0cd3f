/*
 * Binds the dialog_account_selection layout, whose root is a LinearLayout, to three typed fields:
 * a RecyclerView, a MaterialButton and a TextView. inflate creates the views and passes the root
 * to bind, which either fills every field or throws, naming the missing id.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talnotec.upworker.R;

public final class DialogAccountSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three view fields are set once by the private constructor and never change, and bind
   * constructs a binding only after all three lookups succeed.
   */
  @NonNull
  public final RecyclerView accountRecyclerView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView dialogTitle;

  private DialogAccountSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView accountRecyclerView, @NonNull MaterialButton cancelButton,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.accountRecyclerView = accountRecyclerView;
    this.cancelButton = cancelButton;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching happens by hand just below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_account_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in the order recycler view, cancel button, title, and id holds the id being
      // looked up so that the code after the block knows which view was absent.
      id = R.id.accountRecyclerView;
      RecyclerView accountRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accountRecyclerView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, which matches the return type of getRoot().
      return new DialogAccountSelectionBinding((LinearLayout) rootView, accountRecyclerView,
          cancelButton, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
