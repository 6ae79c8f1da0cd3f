/*
 * Binds the item_account_selection layout to final fields: a MaterialCardView root, three text
 * views and a Material radio button. inflate builds the tree and calls bind, which first takes the
 * root itself as accountCard and then finds the four children by id. It builds the holder only if
 * all are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.talnotec.upworker.R;

public final class ItemAccountSelectionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the same object as the root returned by getRoot(), not a separate child view.
   */
  @NonNull
  public final MaterialCardView accountCard;

  @NonNull
  public final TextView accountId;

  @NonNull
  public final TextView accountInitial;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final MaterialRadioButton accountRadioButton;

  private ItemAccountSelectionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView accountCard, @NonNull TextView accountId,
      @NonNull TextView accountInitial, @NonNull TextView accountName,
      @NonNull MaterialRadioButton accountRadioButton) {
    this.rootView = rootView;
    this.accountCard = accountCard;
    this.accountId = accountId;
    this.accountInitial = accountInitial;
    this.accountName = accountName;
    this.accountRadioButton = accountRadioButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is supplied only for layout params; attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_account_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another class fails at once with
      // ClassCastException before any id is checked.
      MaterialCardView accountCard = (MaterialCardView) rootView;

      id = R.id.accountId;
      TextView accountId = ViewBindings.findChildViewById(rootView, id);
      if (accountId == null) {
        break missingId;
      }

      id = R.id.accountInitial;
      TextView accountInitial = ViewBindings.findChildViewById(rootView, id);
      if (accountInitial == null) {
        break missingId;
      }

      id = R.id.accountName;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.accountRadioButton;
      // The declared type MaterialRadioButton makes the cast on assignment fail if the view with
      // this id is a plain RadioButton or another class.
      MaterialRadioButton accountRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (accountRadioButton == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter, and both casts yield the same
      // reference.
      return new ItemAccountSelectionBinding((MaterialCardView) rootView, accountCard, accountId,
          accountInitial, accountName, accountRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
