/*
 * Binds the fragment_kv layout, whose root is a CoordinatorLayout, to nine typed fields: key and
 * namespace lists, each with its own empty-state text and progress bar, plus two floating action
 * buttons and a key title. inflate creates the layout without letting the inflater attach it and
 * forwards the root to bind. bind resolves each child id in turn and throws on the first one
 * missing. The resulting binding never re-queries the tree, so its references stay tied to the one
 * inflation that produced them.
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

public final class FragmentKvBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddKey;

  @NonNull
  public final FloatingActionButton fabAddNamespace;

  @NonNull
  public final TextView keyEmptyText;

  @NonNull
  public final ProgressBar keyProgressBar;

  @NonNull
  public final RecyclerView keyRecyclerView;

  @NonNull
  public final TextView keyTitleText;

  @NonNull
  public final TextView namespaceEmptyText;

  @NonNull
  public final ProgressBar namespaceProgressBar;

  @NonNull
  public final RecyclerView namespaceRecyclerView;

  /**
   * Only bind calls this, and only once all nine lookups have produced non-null views.
   */
  private FragmentKvBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAddKey, @NonNull FloatingActionButton fabAddNamespace,
      @NonNull TextView keyEmptyText, @NonNull ProgressBar keyProgressBar,
      @NonNull RecyclerView keyRecyclerView, @NonNull TextView keyTitleText,
      @NonNull TextView namespaceEmptyText, @NonNull ProgressBar namespaceProgressBar,
      @NonNull RecyclerView namespaceRecyclerView) {
    this.rootView = rootView;
    this.fabAddKey = fabAddKey;
    this.fabAddNamespace = fabAddNamespace;
    this.keyEmptyText = keyEmptyText;
    this.keyProgressBar = keyProgressBar;
    this.keyRecyclerView = keyRecyclerView;
    this.keyTitleText = keyTitleText;
    this.namespaceEmptyText = namespaceEmptyText;
    this.namespaceProgressBar = namespaceProgressBar;
    this.namespaceRecyclerView = namespaceRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKvBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching, so the returned root
    // is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params. Keeping attachToRoot false makes
    // inflate return the layout root, which bind needs instead of the parent.
    View root = inflater.inflate(R.layout.fragment_kv, parent, false);
    // Requires a non-null parent when the flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so a break leaves the failing id behind. If fabAddKey
    // and fabAddNamespace resolve but keyEmptyText does not, the message below names keyEmptyText
    // and nothing after it is looked up.
    missingId: {
      id = R.id.fabAddKey;
      FloatingActionButton fabAddKey = ViewBindings.findChildViewById(rootView, id);
      if (fabAddKey == null) {
        break missingId;
      }

      id = R.id.fabAddNamespace;
      FloatingActionButton fabAddNamespace = ViewBindings.findChildViewById(rootView, id);
      if (fabAddNamespace == null) {
        break missingId;
      }

      id = R.id.keyEmptyText;
      TextView keyEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (keyEmptyText == null) {
        break missingId;
      }

      id = R.id.keyProgressBar;
      ProgressBar keyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (keyProgressBar == null) {
        break missingId;
      }

      id = R.id.keyRecyclerView;
      RecyclerView keyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (keyRecyclerView == null) {
        break missingId;
      }

      id = R.id.keyTitleText;
      TextView keyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (keyTitleText == null) {
        break missingId;
      }

      id = R.id.namespaceEmptyText;
      TextView namespaceEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (namespaceEmptyText == null) {
        break missingId;
      }

      id = R.id.namespaceProgressBar;
      ProgressBar namespaceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (namespaceProgressBar == null) {
        break missingId;
      }

      id = R.id.namespaceRecyclerView;
      RecyclerView namespaceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (namespaceRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the view handed to bind is a CoordinatorLayout; any other root class
      // throws ClassCastException.
      return new FragmentKvBinding((CoordinatorLayout) rootView, fabAddKey, fabAddNamespace,
          keyEmptyText, keyProgressBar, keyRecyclerView, keyTitleText, namespaceEmptyText,
          namespaceProgressBar, namespaceRecyclerView);
    }
    // Only reached through a break, so id is the resource of the first child not found, and
    // getResourceName turns it into readable package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
