/*
 * Holds typed references to the views of the activity_log layout: its FrameLayout root, four
 * MaterialButtons and one TextView. Both inflate overloads end in bind, which finds each view by
 * id and throws if one is absent, so a built instance has no null field.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talnotec.upworker.R;

public final class ActivityLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton logClearBtn;

  @NonNull
  public final MaterialButton logCloseBtn;

  @NonNull
  public final MaterialButton logCopyBtn;

  @NonNull
  public final MaterialButton logSwitch;

  @NonNull
  public final TextView logTextView;

  private ActivityLogBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton logClearBtn,
      @NonNull MaterialButton logCloseBtn, @NonNull MaterialButton logCopyBtn,
      @NonNull MaterialButton logSwitch, @NonNull TextView logTextView) {
    this.rootView = rootView;
    this.logClearBtn = logClearBtn;
    this.logCloseBtn = logCloseBtn;
    this.logCopyBtn = logCopyBtn;
    this.logSwitch = logSwitch;
    this.logTextView = logTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, and attaching is done by hand below. A non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    if (attachToParent) {
      // If attachToParent is true and the parent is null, addView throws a NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.logClearBtn;
      // The lookup searches the root's children, not the root itself. The returned type is
      // inferred from this variable, so a view of another class under this id fails here with a
      // ClassCastException instead of taking the missing-view path.
      MaterialButton logClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (logClearBtn == null) {
        break missingId;
      }

      id = R.id.logCloseBtn;
      MaterialButton logCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (logCloseBtn == null) {
        break missingId;
      }

      id = R.id.logCopyBtn;
      MaterialButton logCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (logCopyBtn == null) {
        break missingId;
      }

      id = R.id.logSwitch;
      MaterialButton logSwitch = ViewBindings.findChildViewById(rootView, id);
      if (logSwitch == null) {
        break missingId;
      }

      id = R.id.logTextView;
      TextView logTextView = ViewBindings.findChildViewById(rootView, id);
      if (logTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws even when every child was found.
      return new ActivityLogBinding((FrameLayout) rootView, logClearBtn, logCloseBtn, logCopyBtn,
          logSwitch, logTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
