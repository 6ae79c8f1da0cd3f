/*
 * Binds the fragment_worker layout to eight required views under a CoordinatorLayout root: an
 * empty-state text, a file path input, three buttons, a RecyclerView, a progress bar and an
 * autocomplete text field. Callers get an instance from inflate or bind; bind is where every id is
 * looked up and verified. A successful result always has all eight fields set, and a layout
 * lacking any of them causes a NullPointerException instead of an instance.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.talnotec.upworker.R;

public final class FragmentWorkerBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way out, typed as CoordinatorLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextInputEditText filePathEdit;

  @NonNull
  public final Button refreshBtn;

  @NonNull
  public final RecyclerView scriptsRecyclerView;

  @NonNull
  public final Button selectFileBtn;

  @NonNull
  public final Button uploadBtn;

  @NonNull
  public final ProgressBar uploadProgress;

  @NonNull
  public final AutoCompleteTextView workerNameEdit;

  private FragmentWorkerBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView emptyText,
      @NonNull TextInputEditText filePathEdit, @NonNull Button refreshBtn,
      @NonNull RecyclerView scriptsRecyclerView, @NonNull Button selectFileBtn,
      @NonNull Button uploadBtn, @NonNull ProgressBar uploadProgress,
      @NonNull AutoCompleteTextView workerNameEdit) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.filePathEdit = filePathEdit;
    this.refreshBtn = refreshBtn;
    this.scriptsRecyclerView = scriptsRecyclerView;
    this.selectFileBtn = selectFileBtn;
    this.uploadBtn = uploadBtn;
    this.uploadProgress = uploadProgress;
    this.workerNameEdit = workerNameEdit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach: the root comes back detached, and its
    // layout params are left for whatever container receives it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; with true it would return parent instead of
    // the root, so the root is added to parent by hand below, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_worker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for the error report: lookups run top to bottom and the first null breaks
    // out with id pointing at that view.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.filePathEdit;
      TextInputEditText filePathEdit = ViewBindings.findChildViewById(rootView, id);
      if (filePathEdit == null) {
        break missingId;
      }

      id = R.id.refreshBtn;
      Button refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.scriptsRecyclerView;
      RecyclerView scriptsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scriptsRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectFileBtn;
      Button selectFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectFileBtn == null) {
        break missingId;
      }

      id = R.id.uploadBtn;
      Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      id = R.id.uploadProgress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      id = R.id.workerNameEdit;
      AutoCompleteTextView workerNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (workerNameEdit == null) {
        break missingId;
      }

      // Only reached after all eight views were found; if rootView is not a CoordinatorLayout, the
      // cast throws here instead.
      return new FragmentWorkerBinding((CoordinatorLayout) rootView, emptyText, filePathEdit,
          refreshBtn, scriptsRecyclerView, selectFileBtn, uploadBtn, uploadProgress,
          workerNameEdit);
    }
    // Example: if the layout has emptyText but no filePathEdit, id holds R.id.filePathEdit at the
    // break, and the exception message is the fixed prefix followed by that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
