/*
 * Binds the device policies layout: a CoordinatorLayout root holding an empty-state text, an add
 * button and a list. inflate builds R.layout.fragment_device_policies and passes the root to bind.
 * bind requires all three children and throws a NullPointerException with the resource name of the
 * first one it cannot find.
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

public final class FragmentDevicePoliciesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * emptyText and policiesRecyclerView are separate views; this class holds both and never decides
   * which one is shown.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FloatingActionButton fabAddPolicy;

  @NonNull
  public final RecyclerView policiesRecyclerView;

  private FragmentDevicePoliciesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView emptyText, @NonNull FloatingActionButton fabAddPolicy,
      @NonNull RecyclerView policiesRecyclerView) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.fabAddPolicy = fabAddPolicy;
    this.policiesRecyclerView = policiesRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicePoliciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicePoliciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes LayoutParams only; addView below does the attaching, and a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_device_policies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicePoliciesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run emptyText, then fabAddPolicy, then policiesRecyclerView; a failure breaks out
    // with id naming that child, so if fabAddPolicy is absent the list is never looked up.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.fabAddPolicy;
      FloatingActionButton fabAddPolicy = ViewBindings.findChildViewById(rootView, id);
      if (fabAddPolicy == null) {
        break missingId;
      }

      id = R.id.policiesRecyclerView;
      RecyclerView policiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (policiesRecyclerView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after all
      // three lookups have passed.
      return new FragmentDevicePoliciesBinding((CoordinatorLayout) rootView, emptyText, fabAddPolicy,
          policiesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
