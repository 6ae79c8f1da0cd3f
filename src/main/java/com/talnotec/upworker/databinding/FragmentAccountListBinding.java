/*
 * Holds typed references to the four views of the fragment_account_list layout, whose root is a
 * ConstraintLayout. Instances come only from bind, reached directly or through inflate. bind
 * checks all four IDs and throws a NullPointerException naming the first one that is missing.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talnotec.upworker.R;

public final class FragmentAccountListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountsRecyclerView;

  @NonNull
  public final FloatingActionButton addAccountFab;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only stores its arguments; the four view parameters have unrelated types, so an argument swap
   * in bind would fail to compile rather than mis-wire fields.
   */
  private FragmentAccountListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountsRecyclerView, @NonNull FloatingActionButton addAccountFab,
      @NonNull LinearLayout emptyStateLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.accountsRecyclerView = accountsRecyclerView;
    this.addAccountFab = addAccountFab;
    this.emptyStateLayout = emptyStateLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returned as ConstraintLayout so callers can use its methods on the root without casting.
    return rootView;
  }

  @NonNull
  public static FragmentAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's root is returned; it is added below only when
    // attachToParent is true, which with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks to the throw with id still naming that view; for example, with
    // only progressBar absent, the three earlier lookups succeed and the message names
    // progressBar.
    missingId: {
      id = R.id.accountsRecyclerView;
      RecyclerView accountsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accountsRecyclerView == null) {
        break missingId;
      }

      id = R.id.addAccountFab;
      FloatingActionButton addAccountFab = ViewBindings.findChildViewById(rootView, id);
      if (addAccountFab == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new FragmentAccountListBinding((ConstraintLayout) rootView, accountsRecyclerView,
          addAccountFab, emptyStateLayout, progressBar);
    }
    // The resource name makes the message readable, and an unknown ID makes getResourceName throw
    // Resources.NotFoundException before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
