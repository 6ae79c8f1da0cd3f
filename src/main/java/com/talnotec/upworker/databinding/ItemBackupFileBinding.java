/*
 * Binds the item_backup_file layout, a MaterialCardView with two Material buttons and two text
 * views, to final typed fields. inflate creates the tree and passes it to bind. bind resolves the
 * four children by id and constructs the holder only if all were found; otherwise it throws a
 * NullPointerException naming the first missing id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talnotec.upworker.R;

public final class ItemBackupFileBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * R.id.deleteButton is the same id that ItemAccessApplicationBinding looks up as an ImageButton;
   * here the view must be a MaterialButton, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView fileTimeText;

  @NonNull
  public final MaterialButton restoreButton;

  private ItemBackupFileBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton deleteButton, @NonNull TextView fileNameText,
      @NonNull TextView fileTimeText, @NonNull MaterialButton restoreButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.fileNameText = fileNameText;
    this.fileTimeText = fileTimeText;
    this.restoreButton = restoreButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackupFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root lacks container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackupFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; it is applied with addView below, which dereferences
    // parent, so parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.item_backup_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackupFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.fileNameText;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.fileTimeText;
      TextView fileTimeText = ViewBindings.findChildViewById(rootView, id);
      if (fileTimeText == null) {
        break missingId;
      }

      id = R.id.restoreButton;
      MaterialButton restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      // Only reached once all four lookups succeed; the root cast throws ClassCastException for a
      // non-card root.
      return new ItemBackupFileBinding((MaterialCardView) rootView, deleteButton, fileNameText,
          fileTimeText, restoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
