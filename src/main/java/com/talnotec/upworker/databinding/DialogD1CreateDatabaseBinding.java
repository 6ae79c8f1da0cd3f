/*
 * Binds the dialog_d1_create_database layout, whose root LinearLayout must hold a
 * TextInputEditText with id editDatabaseName. Both inflate overloads inflate the layout and pass
 * the result to bind, which is also the entry point for a view inflated elsewhere. bind stores the
 * root and the field in a final holder, or throws a NullPointerException carrying the resource
 * name when the field is absent.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.talnotec.upworker.R;

public final class DialogD1CreateDatabaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editDatabaseName;

  private DialogD1CreateDatabaseBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editDatabaseName) {
    this.rootView = rootView;
    this.editDatabaseName = editDatabaseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogD1CreateDatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogD1CreateDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the inflated root rather than
    // the parent, and bind receives the view it expects. Attaching, when requested, happens on the
    // next lines.
    View root = inflater.inflate(R.layout.dialog_d1_create_database, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogD1CreateDatabaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editDatabaseName;
      TextInputEditText editDatabaseName = ViewBindings.findChildViewById(rootView, id);
      if (editDatabaseName == null) {
        break missingId;
      }

      return new DialogD1CreateDatabaseBinding((LinearLayout) rootView, editDatabaseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
