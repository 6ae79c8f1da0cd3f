/*
 * Exposes the dialog_d1_table_data layout as a ScrollView root and the TableLayout tableLayoutData
 * inside it. Callers inflate through either inflate overload or pass an existing view to bind.
 * bind fails fast with a NullPointerException naming the resource when tableLayoutData is not
 * found under the root.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.upworker.R;

public final class DialogD1TableDataBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TableLayout tableLayoutData;

  private DialogD1TableDataBinding(@NonNull ScrollView rootView,
      @NonNull TableLayout tableLayoutData) {
    this.rootView = rootView;
    this.tableLayoutData = tableLayoutData;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogD1TableDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogD1TableDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_d1_table_data, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogD1TableDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tableLayoutData;
      TableLayout tableLayoutData = ViewBindings.findChildViewById(rootView, id);
      if (tableLayoutData == null) {
        break missingId;
      }

      return new DialogD1TableDataBinding((ScrollView) rootView, tableLayoutData);
    }
    // Turns the numeric id into its full package:type/entry resource name, so a missing
    // tableLayoutData is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
