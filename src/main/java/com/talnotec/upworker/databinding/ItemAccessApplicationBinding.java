/*
 * Turns the item_access_application layout into typed view references: inflate builds the view
 * tree and passes its root to bind, which finds each required child by id and constructs the
 * holder only when all are present. The card root serves as both getRoot and cardView, so the two
 * are the same object. A missing child ends binding with a NullPointerException naming its id.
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

public final class ItemAccessApplicationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView appDomainTextView;

  @NonNull
  public final TextView appNameTextView;

  @NonNull
  public final TextView appTypeTextView;

  /**
   * Not a separate child: bind fills it by casting the root, so it equals getRoot().
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageButton deleteButton;

  private ItemAccessApplicationBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView appDomainTextView, @NonNull TextView appNameTextView,
      @NonNull TextView appTypeTextView, @NonNull MaterialCardView cardView,
      @NonNull ImageButton deleteButton) {
    this.rootView = rootView;
    this.appDomainTextView = appDomainTextView;
    this.appNameTextView = appNameTextView;
    this.appTypeTextView = appTypeTextView;
    this.cardView = cardView;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccessApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccessApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while attaching is left to the
    // check below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_access_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccessApplicationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      id = R.id.appDomainTextView;
      // findChildViewById searches below the root, not the root itself, and returns null rather
      // than throwing when nothing matches.
      TextView appDomainTextView = ViewBindings.findChildViewById(rootView, id);
      if (appDomainTextView == null) {
        break missingId;
      }

      id = R.id.appNameTextView;
      TextView appNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (appNameTextView == null) {
        break missingId;
      }

      id = R.id.appTypeTextView;
      TextView appTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (appTypeTextView == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, after the three text
      // lookups have already succeeded.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new ItemAccessApplicationBinding((MaterialCardView) rootView, appDomainTextView,
          appNameTextView, appTypeTextView, cardView, deleteButton);
    }
    // id holds the failed lookup: with appTypeTextView absent, the message ends in
    // com.talnotec.upworker:id/appTypeTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
