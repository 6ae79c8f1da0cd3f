/*
 * Wraps an inflated fragment_route layout and exposes its eight required child views as typed,
 * non-null final fields, so callers need no repeated id lookups. Either inflate overload inflates
 * the layout and hands its root to bind, or a caller can pass an already inflated root to bind
 * directly. bind looks up each id in a fixed order and builds the object only when all eight are
 * found; otherwise it throws. The field references never change after construction.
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

public final class FragmentRouteBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind casts the passed view to this type, so the
   * layout's top-level view must be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView domainEmptyText;

  @NonNull
  public final ProgressBar domainProgressBar;

  @NonNull
  public final RecyclerView domainRecyclerView;

  @NonNull
  public final FloatingActionButton fabAddDomain;

  @NonNull
  public final FloatingActionButton fabAddRoute;

  @NonNull
  public final TextView routeEmptyText;

  @NonNull
  public final ProgressBar routeProgressBar;

  @NonNull
  public final RecyclerView routeRecyclerView;

  private FragmentRouteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView domainEmptyText, @NonNull ProgressBar domainProgressBar,
      @NonNull RecyclerView domainRecyclerView, @NonNull FloatingActionButton fabAddDomain,
      @NonNull FloatingActionButton fabAddRoute, @NonNull TextView routeEmptyText,
      @NonNull ProgressBar routeProgressBar, @NonNull RecyclerView routeRecyclerView) {
    this.rootView = rootView;
    this.domainEmptyText = domainEmptyText;
    this.domainProgressBar = domainProgressBar;
    this.domainRecyclerView = domainRecyclerView;
    this.fabAddDomain = fabAddDomain;
    this.fabAddRoute = fabAddRoute;
    this.routeEmptyText = routeEmptyText;
    this.routeProgressBar = routeProgressBar;
    this.routeRecyclerView = routeRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because with true the inflater would return
    // the parent instead of the layout root, and bind needs the root. The parent is still passed
    // so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_route, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup, so when a lookup yields null and break leaves the
    // block, id still holds the missing view's id for the message after the block.
    missingId: {
      id = R.id.domainEmptyText;
      TextView domainEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (domainEmptyText == null) {
        break missingId;
      }

      id = R.id.domainProgressBar;
      ProgressBar domainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (domainProgressBar == null) {
        break missingId;
      }

      id = R.id.domainRecyclerView;
      RecyclerView domainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (domainRecyclerView == null) {
        break missingId;
      }

      id = R.id.fabAddDomain;
      FloatingActionButton fabAddDomain = ViewBindings.findChildViewById(rootView, id);
      if (fabAddDomain == null) {
        break missingId;
      }

      id = R.id.fabAddRoute;
      FloatingActionButton fabAddRoute = ViewBindings.findChildViewById(rootView, id);
      if (fabAddRoute == null) {
        break missingId;
      }

      id = R.id.routeEmptyText;
      TextView routeEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (routeEmptyText == null) {
        break missingId;
      }

      id = R.id.routeProgressBar;
      ProgressBar routeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (routeProgressBar == null) {
        break missingId;
      }

      id = R.id.routeRecyclerView;
      RecyclerView routeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (routeRecyclerView == null) {
        break missingId;
      }

      return new FragmentRouteBinding((CoordinatorLayout) rootView, domainEmptyText,
          domainProgressBar, domainRecyclerView, fabAddDomain, fabAddRoute, routeEmptyText,
          routeProgressBar, routeRecyclerView);
    }
    // getResourceName turns the numeric id into its full resource name. Only the first missing
    // view in lookup order is reported; for example, if both progress bars are absent, the message
    // names domainProgressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
