/*
 * Gives typed access to the views of the activity_main layout: a CoordinatorLayout root with a
 * TextView, a FragmentContainerView, a MaterialButton and a Toolbar under it. Each inflate
 * overload inflates the layout and hands the tree to bind, which resolves the four children by id
 * and throws on the first one that is absent.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talnotec.upworker.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView currentAccountText;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final MaterialButton selectAccountButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView currentAccountText, @NonNull FragmentContainerView navHostFragment,
      @NonNull MaterialButton selectAccountButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.currentAccountText = currentAccountText;
    this.navHostFragment = navHostFragment;
    this.selectAccountButton = selectAccountButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always receives the CoordinatorLayout itself; a
    // non-null parent only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Runs before bind, so if a child is missing, the root is already in the parent when the
      // exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in a fixed order: currentAccountText, nav_host_fragment, selectAccountButton,
    // toolbar. If both the button and the toolbar were absent, only the button's id would be
    // reported, because it is checked first.
    missingId: {
      id = R.id.currentAccountText;
      TextView currentAccountText = ViewBindings.findChildViewById(rootView, id);
      if (currentAccountText == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.selectAccountButton;
      MaterialButton selectAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAccountButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root, so a layout whose top view is not a CoordinatorLayout throws a
      // ClassCastException here.
      return new ActivityMainBinding((CoordinatorLayout) rootView, currentAccountText,
          navHostFragment, selectAccountButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
