/*
 * Wraps the dialog_d1_execute_sql layout, a MaterialCardView root holding the TextInputEditText
 * editTextSql. The inflate overloads and direct calls to bind all converge on bind, which resolves
 * the field by id and returns a holder whose getRoot gives back the card.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.talnotec.upworker.R;

public final class DialogD1ExecuteSqlBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextInputEditText editTextSql;

  private DialogD1ExecuteSqlBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText editTextSql) {
    this.rootView = rootView;
    this.editTextSql = editTextSql;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogD1ExecuteSqlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the longer overload never dereferences parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogD1ExecuteSqlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_d1_execute_sql, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogD1ExecuteSqlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editTextSql;
      TextInputEditText editTextSql = ViewBindings.findChildViewById(rootView, id);
      if (editTextSql == null) {
        break missingId;
      }

      // Casting to MaterialCardView requires the layout root to be that type; any other root type
      // throws ClassCastException here even though editTextSql was found.
      return new DialogD1ExecuteSqlBinding((MaterialCardView) rootView, editTextSql);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
