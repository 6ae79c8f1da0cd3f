/*
 * Binds the fragment_tunnels layout, whose CoordinatorLayout root must contain three required
 * views: an empty-state text, a floating action button and a RecyclerView. inflate feeds its
 * result to bind, which either returns an instance holding all three or throws.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talnotec.upworker.R;

public final class FragmentTunnelsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FloatingActionButton fabAddTunnel;

  @NonNull
  public final RecyclerView tunnelsRecyclerView;

  private FragmentTunnelsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView emptyText,
      @NonNull FloatingActionButton fabAddTunnel, @NonNull RecyclerView tunnelsRecyclerView) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.fabAddTunnel = fabAddTunnel;
    this.tunnelsRecyclerView = tunnelsRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTunnelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTunnelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root; when
    // attachToParent is true, it is added to the non-null parent right after.
    View root = inflater.inflate(R.layout.fragment_tunnels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTunnelsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On each failed lookup, control breaks out of this block with id still set to the missing
    // view's id.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.fabAddTunnel;
      FloatingActionButton fabAddTunnel = ViewBindings.findChildViewById(rootView, id);
      if (fabAddTunnel == null) {
        break missingId;
      }

      id = R.id.tunnelsRecyclerView;
      RecyclerView tunnelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tunnelsRecyclerView == null) {
        break missingId;
      }

      return new FragmentTunnelsBinding((CoordinatorLayout) rootView, emptyText, fabAddTunnel,
          tunnelsRecyclerView);
    }
    // Turns the stored id into its resource name for the message; with three lookups, the one
    // reported is whichever of emptyText, fabAddTunnel and tunnelsRecyclerView failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
