/*
 * Binds an inflated dialog_route_input tree, rooted at a ScrollView, to three required views: a
 * TextInputEditText, an AutoCompleteTextView and a TextInputLayout. The inflate overloads create
 * the tree and pass its root to bind, which finds each view by id. The private constructor is
 * called only when all three are present, and the fields are final afterwards.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talnotec.upworker.R;

public final class DialogRouteInputBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText routePattern;

  /**
   * Typed as AutoCompleteTextView, which exposes setAdapter for suggestion lists. bind throws
   * ClassCastException if the view under routeScript is of another class.
   */
  @NonNull
  public final AutoCompleteTextView routeScript;

  /**
   * Looked up by its own id, separate from routeScript; the binding fails if either view is
   * missing.
   */
  @NonNull
  public final TextInputLayout scriptInputLayout;

  private DialogRouteInputBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText routePattern, @NonNull AutoCompleteTextView routeScript,
      @NonNull TextInputLayout scriptInputLayout) {
    this.rootView = rootView;
    this.routePattern = routePattern;
    this.routeScript = routeScript;
    this.scriptInputLayout = scriptInputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRouteInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouteInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the new root for bind. The parent only supplies layout params,
    // and attaching through addView needs it non-null.
    View root = inflater.inflate(R.layout.dialog_route_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouteInputBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which goes into the error message.
    int id;
    // Lookups go routePattern, routeScript, scriptInputLayout, and the first absent one is
    // reported. For example, with only scriptInputLayout missing, the first two lookups succeed
    // and the message names scriptInputLayout.
    missingId: {
      id = R.id.routePattern;
      TextInputEditText routePattern = ViewBindings.findChildViewById(rootView, id);
      if (routePattern == null) {
        break missingId;
      }

      id = R.id.routeScript;
      AutoCompleteTextView routeScript = ViewBindings.findChildViewById(rootView, id);
      if (routeScript == null) {
        break missingId;
      }

      id = R.id.scriptInputLayout;
      TextInputLayout scriptInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (scriptInputLayout == null) {
        break missingId;
      }

      return new DialogRouteInputBinding((ScrollView) rootView, routePattern, routeScript,
          scriptInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
