/*
 * Gives typed access to a screen whose views come in two parallel sets, one for databases and one
 * for tables, each with an empty-state text, a progress bar and a list. Beside them sit three
 * floating action buttons, a second data list and a table title. Inflation from
 * R.layout.fragment_d1_manager flows into bind, which finds the eleven children in field order and
 * stops at the first missing one with a NullPointerException carrying its resource name. Otherwise
 * bind passes them all, with the CoordinatorLayout root, to the private constructor, and the final
 * fields then reflect that one tree for the binding's whole life.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talnotec.upworker.R;

public final class FragmentD1ManagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The database set and the table set are distinct views, each with its own lookup, so a missing
   * view in either set is reported on its own.
   */
  @NonNull
  public final TextView databaseEmptyText;

  @NonNull
  public final ProgressBar databaseProgressBar;

  @NonNull
  public final RecyclerView databaseRecyclerView;

  @NonNull
  public final FloatingActionButton fabAddDatabase;

  @NonNull
  public final FloatingActionButton fabAddTable;

  @NonNull
  public final FloatingActionButton fabExecuteSql;

  /**
   * recyclerViewData is bound in addition to databaseRecyclerView and tableRecyclerView, giving
   * three lists, and all three must exist for bind to succeed.
   */
  @NonNull
  public final RecyclerView recyclerViewData;

  @NonNull
  public final TextView tableEmptyText;

  @NonNull
  public final ProgressBar tableProgressBar;

  @NonNull
  public final RecyclerView tableRecyclerView;

  @NonNull
  public final TextView tableTitleText;

  private FragmentD1ManagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView databaseEmptyText, @NonNull ProgressBar databaseProgressBar,
      @NonNull RecyclerView databaseRecyclerView, @NonNull FloatingActionButton fabAddDatabase,
      @NonNull FloatingActionButton fabAddTable, @NonNull FloatingActionButton fabExecuteSql,
      @NonNull RecyclerView recyclerViewData, @NonNull TextView tableEmptyText,
      @NonNull ProgressBar tableProgressBar, @NonNull RecyclerView tableRecyclerView,
      @NonNull TextView tableTitleText) {
    this.rootView = rootView;
    this.databaseEmptyText = databaseEmptyText;
    this.databaseProgressBar = databaseProgressBar;
    this.databaseRecyclerView = databaseRecyclerView;
    this.fabAddDatabase = fabAddDatabase;
    this.fabAddTable = fabAddTable;
    this.fabExecuteSql = fabExecuteSql;
    this.recyclerViewData = recyclerViewData;
    this.tableEmptyText = tableEmptyText;
    this.tableProgressBar = tableProgressBar;
    this.tableRecyclerView = tableRecyclerView;
    this.tableTitleText = tableTitleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentD1ManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container and the
    // root stays detached; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentD1ManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_d1_manager, parent, false);
    // parent is used without a null check here, so a true attachToParent requires a non-null
    // parent; attaching also happens before bind, so a failed lookup leaves the root already
    // added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentD1ManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical field order, so if both fabAddTable and tableTitleText are
    // absent, the loop stops at R.id.fabAddTable and only that name is reported.
    missingId: {
      id = R.id.databaseEmptyText;
      TextView databaseEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (databaseEmptyText == null) {
        break missingId;
      }

      id = R.id.databaseProgressBar;
      ProgressBar databaseProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (databaseProgressBar == null) {
        break missingId;
      }

      id = R.id.databaseRecyclerView;
      RecyclerView databaseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (databaseRecyclerView == null) {
        break missingId;
      }

      id = R.id.fabAddDatabase;
      FloatingActionButton fabAddDatabase = ViewBindings.findChildViewById(rootView, id);
      if (fabAddDatabase == null) {
        break missingId;
      }

      id = R.id.fabAddTable;
      FloatingActionButton fabAddTable = ViewBindings.findChildViewById(rootView, id);
      if (fabAddTable == null) {
        break missingId;
      }

      id = R.id.fabExecuteSql;
      FloatingActionButton fabExecuteSql = ViewBindings.findChildViewById(rootView, id);
      if (fabExecuteSql == null) {
        break missingId;
      }

      // recyclerViewData sorts between fabExecuteSql and tableEmptyText, which is why it is
      // checked seventh, after the three buttons.
      id = R.id.recyclerViewData;
      RecyclerView recyclerViewData = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewData == null) {
        break missingId;
      }

      id = R.id.tableEmptyText;
      TextView tableEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tableEmptyText == null) {
        break missingId;
      }

      id = R.id.tableProgressBar;
      ProgressBar tableProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tableProgressBar == null) {
        break missingId;
      }

      id = R.id.tableRecyclerView;
      RecyclerView tableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tableRecyclerView == null) {
        break missingId;
      }

      id = R.id.tableTitleText;
      TextView tableTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tableTitleText == null) {
        break missingId;
      }

      // All eleven children are non-null here; the cast is the last step that can fail, when the
      // root is not a CoordinatorLayout.
      return new FragmentD1ManagerBinding((CoordinatorLayout) rootView, databaseEmptyText,
          databaseProgressBar, databaseRecyclerView, fabAddDatabase, fabAddTable, fabExecuteSql,
          recyclerViewData, tableEmptyText, tableProgressBar, tableRecyclerView, tableTitleText);
    }
    // The message carries the resource name rather than the integer, so in the case above it ends
    // in id/fabAddTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
