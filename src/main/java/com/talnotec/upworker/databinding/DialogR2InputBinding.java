/*
 * Binds an inflated dialog_r2_input tree, rooted at a ScrollView, to two required
 * TextInputEditText fields. The inflate overloads create the tree and call bind, which finds both
 * fields by id and builds the instance only if both are present.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.talnotec.upworker.R;

public final class DialogR2InputBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Both fields share one type, so swapping bucketLocation and bucketName in the constructor call
   * would still compile; only the lookup ids decide which field gets which view.
   */
  @NonNull
  public final TextInputEditText bucketLocation;

  @NonNull
  public final TextInputEditText bucketName;

  private DialogR2InputBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText bucketLocation, @NonNull TextInputEditText bucketName) {
    this.rootView = rootView;
    this.bucketLocation = bucketLocation;
    this.bucketName = bucketName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogR2InputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogR2InputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false returns the ScrollView root itself for bind. The parent lends layout
    // params and, when attachment is asked for, must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_r2_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogR2InputBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which goes into the error message.
    int id;
    // bucketLocation is checked before bucketName, so with both absent the message names
    // bucketLocation; a view of another class under either id throws ClassCastException.
    missingId: {
      id = R.id.bucketLocation;
      TextInputEditText bucketLocation = ViewBindings.findChildViewById(rootView, id);
      if (bucketLocation == null) {
        break missingId;
      }

      id = R.id.bucketName;
      TextInputEditText bucketName = ViewBindings.findChildViewById(rootView, id);
      if (bucketName == null) {
        break missingId;
      }

      return new DialogR2InputBinding((ScrollView) rootView, bucketLocation, bucketName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
