/*
 * Binds the fragment_r2 layout to nine typed fields: bucket and object lists, two empty-state
 * texts, two progress bars, two floating action buttons and an object title text. Both inflate
 * overloads produce the layout's own CoordinatorLayout root and hand it to bind. bind resolves
 * every child by id and returns a binding only when all are present; otherwise it throws, naming
 * the first absent id.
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

public final class FragmentR2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView bucketRecyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FloatingActionButton fabAddBucket;

  @NonNull
  public final FloatingActionButton fabAddObject;

  @NonNull
  public final TextView objectEmptyText;

  @NonNull
  public final ProgressBar objectProgressBar;

  @NonNull
  public final RecyclerView objectRecyclerView;

  @NonNull
  public final TextView objectTitleText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind constructs instances, after confirming that none of the nine views is null.
   */
  private FragmentR2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView bucketRecyclerView, @NonNull TextView emptyText,
      @NonNull FloatingActionButton fabAddBucket, @NonNull FloatingActionButton fabAddObject,
      @NonNull TextView objectEmptyText, @NonNull ProgressBar objectProgressBar,
      @NonNull RecyclerView objectRecyclerView, @NonNull TextView objectTitleText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bucketRecyclerView = bucketRecyclerView;
    this.emptyText = emptyText;
    this.fabAddBucket = fabAddBucket;
    this.fabAddObject = fabAddObject;
    this.objectEmptyText = objectEmptyText;
    this.objectProgressBar = objectProgressBar;
    this.objectRecyclerView = objectRecyclerView;
    this.objectTitleText = objectTitleText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentR2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent; the root is returned unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentR2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; passing the parent only
    // lets it supply layout params.
    View root = inflater.inflate(R.layout.fragment_r2, parent, false);
    // If this flag is true the parent must be non-null, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentR2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup under way, so on a break it names the missing view. If
    // bucketRecyclerView is found but emptyText is not, the exception reports emptyText and the
    // remaining seven ids are never looked up.
    missingId: {
      id = R.id.bucketRecyclerView;
      // findChildViewById searches below rootView only and returns null when no descendant has the
      // id, which triggers the break.
      RecyclerView bucketRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bucketRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.fabAddBucket;
      FloatingActionButton fabAddBucket = ViewBindings.findChildViewById(rootView, id);
      if (fabAddBucket == null) {
        break missingId;
      }

      id = R.id.fabAddObject;
      FloatingActionButton fabAddObject = ViewBindings.findChildViewById(rootView, id);
      if (fabAddObject == null) {
        break missingId;
      }

      id = R.id.objectEmptyText;
      TextView objectEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (objectEmptyText == null) {
        break missingId;
      }

      id = R.id.objectProgressBar;
      ProgressBar objectProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (objectProgressBar == null) {
        break missingId;
      }

      id = R.id.objectRecyclerView;
      RecyclerView objectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (objectRecyclerView == null) {
        break missingId;
      }

      id = R.id.objectTitleText;
      TextView objectTitleText = ViewBindings.findChildViewById(rootView, id);
      if (objectTitleText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires rootView to be a CoordinatorLayout; a different root class throws
      // ClassCastException here.
      return new FragmentR2Binding((CoordinatorLayout) rootView, bucketRecyclerView, emptyText,
          fabAddBucket, fabAddObject, objectEmptyText, objectProgressBar, objectRecyclerView,
          objectTitleText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name takes the place of a null field, so
    // holders of a binding can rely on every reference being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
