/*
 * Binds the fragment_pages layout to ten typed fields: a project list, an empty-state text, two
 * progress bars, an auto-complete project name field, branch and file path inputs, and three
 * buttons. The inflate overloads build the layout and pass its CoordinatorLayout root to bind.
 * bind resolves the children by id in the order they are declared and throws on the first id it
 * cannot find. Callers that already hold the inflated tree can call bind directly.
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

public final class FragmentPagesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText branchEdit;

  @NonNull
  public final Button deployBtn;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextInputEditText filePathEdit;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AutoCompleteTextView projectNameEdit;

  @NonNull
  public final RecyclerView projectRecyclerView;

  @NonNull
  public final Button refreshBtn;

  @NonNull
  public final Button selectFileBtn;

  @NonNull
  public final ProgressBar uploadProgress;

  /**
   * Private; bind is the only caller and passes it views that were all found.
   */
  private FragmentPagesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText branchEdit, @NonNull Button deployBtn,
      @NonNull TextView emptyText, @NonNull TextInputEditText filePathEdit,
      @NonNull ProgressBar progressBar, @NonNull AutoCompleteTextView projectNameEdit,
      @NonNull RecyclerView projectRecyclerView, @NonNull Button refreshBtn,
      @NonNull Button selectFileBtn, @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.branchEdit = branchEdit;
    this.deployBtn = deployBtn;
    this.emptyText = emptyText;
    this.filePathEdit = filePathEdit;
    this.progressBar = progressBar;
    this.projectNameEdit = projectNameEdit;
    this.projectRecyclerView = projectRecyclerView;
    this.refreshBtn = refreshBtn;
    this.selectFileBtn = selectFileBtn;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so nothing supplies layout params to the new
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root rather than the parent, so bind
    // gets the CoordinatorLayout it casts to; attaching happens afterwards.
    View root = inflater.inflate(R.layout.fragment_pages, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is set
    // before each lookup, it then holds the missing view's id, e.g. R.id.filePathEdit when
    // branchEdit, deployBtn and emptyText resolved but filePathEdit did not.
    missingId: {
      id = R.id.branchEdit;
      TextInputEditText branchEdit = ViewBindings.findChildViewById(rootView, id);
      if (branchEdit == null) {
        break missingId;
      }

      id = R.id.deployBtn;
      Button deployBtn = ViewBindings.findChildViewById(rootView, id);
      if (deployBtn == null) {
        break missingId;
      }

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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.projectNameEdit;
      // The declared type of the local sets the cast applied to the found view, so a view with
      // this id but another class fails with ClassCastException.
      AutoCompleteTextView projectNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (projectNameEdit == null) {
        break missingId;
      }

      id = R.id.projectRecyclerView;
      RecyclerView projectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (projectRecyclerView == null) {
        break missingId;
      }

      id = R.id.refreshBtn;
      Button refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.selectFileBtn;
      Button selectFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectFileBtn == null) {
        break missingId;
      }

      id = R.id.uploadProgress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // Built only after all ten lookups succeed; rootView must be a CoordinatorLayout for the
      // cast to pass.
      return new FragmentPagesBinding((CoordinatorLayout) rootView, branchEdit, deployBtn,
          emptyText, filePathEdit, progressBar, projectNameEdit, projectRecyclerView, refreshBtn,
          selectFileBtn, uploadProgress);
    }
    // getResourceName turns the int id into its readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means no caller can hold a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
