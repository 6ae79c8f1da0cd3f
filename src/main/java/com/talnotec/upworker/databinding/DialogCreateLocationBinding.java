/*
 * Binds the location creation dialog layout: a ScrollView root holding a name input and a networks
 * input. Either inflate method builds the tree and passes it to bind. bind finds both inputs by id
 * and throws, naming the missing id, if either is absent.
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

public final class DialogCreateLocationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText locationNameInput;

  @NonNull
  public final TextInputEditText networksInput;

  /**
   * Private; bind is the only caller and has already checked both inputs for null.
   */
  private DialogCreateLocationBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText locationNameInput, @NonNull TextInputEditText networksInput) {
    this.rootView = rootView;
    this.locationNameInput = locationNameInput;
    this.networksInput = networksInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the root's layout params; attaching is done separately and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_create_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateLocationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // If locationNameInput is missing, the block exits on the first lookup and networksInput is
    // never searched. With both present, the cast to ScrollView must still succeed.
    missingId: {
      id = R.id.locationNameInput;
      TextInputEditText locationNameInput = ViewBindings.findChildViewById(rootView, id);
      if (locationNameInput == null) {
        break missingId;
      }

      id = R.id.networksInput;
      TextInputEditText networksInput = ViewBindings.findChildViewById(rootView, id);
      if (networksInput == null) {
        break missingId;
      }

      return new DialogCreateLocationBinding((ScrollView) rootView, locationNameInput,
          networksInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
