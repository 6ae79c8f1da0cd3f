/*
 * Binds the gateway-list creation dialog layout: three text inputs and one Spinner under a
 * ScrollView root. inflate builds the view tree and hands it to bind. bind finds each view by id
 * and throws, naming the first missing id, if any is absent, so a returned binding always has all
 * four fields set.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.talnotec.upworker.R;

public final class DialogCreateGatewayListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final TextInputEditText itemsInput;

  @NonNull
  public final TextInputEditText listNameInput;

  @NonNull
  public final Spinner listTypeSpinner;

  private DialogCreateGatewayListBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText descriptionInput, @NonNull TextInputEditText itemsInput,
      @NonNull TextInputEditText listNameInput, @NonNull Spinner listTypeSpinner) {
    this.rootView = rootView;
    this.descriptionInput = descriptionInput;
    this.itemsInput = itemsInput;
    this.listNameInput = listNameInput;
    this.listTypeSpinner = listTypeSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateGatewayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateGatewayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs the root's layout params; whether the root joins parent is decided
    // by attachToParent, which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_create_gateway_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: in a layout lacking itemsInput, descriptionInput is found, then the itemsInput lookup
   * returns null. The block is left with id set to R.id.itemsInput, and the thrown message ends in
   * that resource's name; listNameInput and listTypeSpinner are never examined.
   */
  @NonNull
  public static DialogCreateGatewayListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.descriptionInput;
      TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.itemsInput;
      TextInputEditText itemsInput = ViewBindings.findChildViewById(rootView, id);
      if (itemsInput == null) {
        break missingId;
      }

      id = R.id.listNameInput;
      TextInputEditText listNameInput = ViewBindings.findChildViewById(rootView, id);
      if (listNameInput == null) {
        break missingId;
      }

      id = R.id.listTypeSpinner;
      Spinner listTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (listTypeSpinner == null) {
        break missingId;
      }

      // Because of this cast, a root of any other type throws ClassCastException rather than the
      // missing-view error.
      return new DialogCreateGatewayListBinding((ScrollView) rootView, descriptionInput, itemsInput,
          listNameInput, listTypeSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
