/*
 * Holds the views of the fragment_access layout as final fields under a CoordinatorLayout root: a
 * RecyclerView, a FloatingActionButton, a TextView and a ProgressBar. inflate builds the tree from
 * that layout and passes its root to bind, and bind can also take a tree the caller already has.
 * bind returns only when all four views are found and otherwise throws, naming the first one
 * missing.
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

public final class FragmentAccessBinding implements ViewBinding {
  /**
   * The root, typed as CoordinatorLayout so getRoot returns it without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView applicationsRecyclerView;

  @NonNull
  public final FloatingActionButton createAppButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so bind is the only way to get an instance and every field is non-null.
   */
  private FragmentAccessBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView applicationsRecyclerView,
      @NonNull FloatingActionButton createAppButton, @NonNull TextView emptyView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.applicationsRecyclerView = applicationsRecyclerView;
    this.createAppButton = createAppButton;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the add below is the only attach; parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break skips the return with id on the missing view; if the first three views exist but
    // progressBar does not, id is R.id.progressBar at the break.
    missingId: {
      id = R.id.applicationsRecyclerView;
      RecyclerView applicationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (applicationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.createAppButton;
      // A view under this id that is not a FloatingActionButton fails the assignment with
      // ClassCastException rather than counting as missing.
      FloatingActionButton createAppButton = ViewBindings.findChildViewById(rootView, id);
      if (createAppButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CoordinatorLayout.
      return new FragmentAccessBinding((CoordinatorLayout) rootView, applicationsRecyclerView,
          createAppButton, emptyView, progressBar);
    }
    // The id is turned into its package:type/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
