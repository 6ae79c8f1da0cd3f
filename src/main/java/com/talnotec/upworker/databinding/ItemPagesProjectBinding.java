/*
 * Gives typed access to the views on an item_pages_project card: name and info texts, plus six
 * MaterialButtons for deployments, delete and the D1, env, KV and R2 config actions. Both inflate
 * overloads inflate the layout and pass the root to bind. bind walks all eight ids in a fixed
 * order and throws at the first one it cannot find. Only when every lookup succeeds does it call
 * the private constructor with the root cast to MaterialCardView. Each binding then keeps final
 * references to that single view tree.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talnotec.upworker.R;

/**
 * ViewBinding for res/layout/item_pages_project.xml.
 */
public final class ItemPagesProjectBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton configD1Btn;

  @NonNull
  public final MaterialButton configEnvBtn;

  @NonNull
  public final MaterialButton configKvBtn;

  @NonNull
  public final MaterialButton configR2Btn;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final TextView projectInfoText;

  @NonNull
  public final TextView projectNameText;

  @NonNull
  public final MaterialButton viewDeploymentsBtn;

  /**
   * Called only by bind once all eight lookups have returned views, so no field can be null and
   * none is ever reassigned.
   */
  private ItemPagesProjectBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton configD1Btn, @NonNull MaterialButton configEnvBtn,
      @NonNull MaterialButton configKvBtn, @NonNull MaterialButton configR2Btn,
      @NonNull MaterialButton deleteBtn, @NonNull TextView projectInfoText,
      @NonNull TextView projectNameText, @NonNull MaterialButton viewDeploymentsBtn) {
    this.rootView = rootView;
    this.configD1Btn = configD1Btn;
    this.configEnvBtn = configEnvBtn;
    this.configKvBtn = configKvBtn;
    this.configR2Btn = configR2Btn;
    this.deleteBtn = deleteBtn;
    this.projectInfoText = projectInfoText;
    this.projectNameText = projectNameText;
    this.viewDeploymentsBtn = viewDeploymentsBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagesProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagesProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with false so the root is bound before any attaching. The later addView
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_pages_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose subtree contains the eight expected ids, so a recycled item view can
   * be rebound without inflating again.
   */
  @NonNull
  public static ItemPagesProjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run configD1Btn, configEnvBtn, configKvBtn, configR2Btn, deleteBtn, projectInfoText,
    // projectNameText, viewDeploymentsBtn. If configKvBtn and viewDeploymentsBtn are both absent,
    // the first two lookups succeed and the third breaks, so only configKvBtn is named. A view
    // later in the order is reported only after every earlier one is present.
    missingId: {
      id = R.id.configD1Btn;
      MaterialButton configD1Btn = ViewBindings.findChildViewById(rootView, id);
      if (configD1Btn == null) {
        break missingId;
      }

      id = R.id.configEnvBtn;
      MaterialButton configEnvBtn = ViewBindings.findChildViewById(rootView, id);
      if (configEnvBtn == null) {
        break missingId;
      }

      id = R.id.configKvBtn;
      MaterialButton configKvBtn = ViewBindings.findChildViewById(rootView, id);
      if (configKvBtn == null) {
        break missingId;
      }

      id = R.id.configR2Btn;
      MaterialButton configR2Btn = ViewBindings.findChildViewById(rootView, id);
      if (configR2Btn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      MaterialButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.projectInfoText;
      TextView projectInfoText = ViewBindings.findChildViewById(rootView, id);
      if (projectInfoText == null) {
        break missingId;
      }

      id = R.id.projectNameText;
      TextView projectNameText = ViewBindings.findChildViewById(rootView, id);
      if (projectNameText == null) {
        break missingId;
      }

      id = R.id.viewDeploymentsBtn;
      MaterialButton viewDeploymentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewDeploymentsBtn == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a MaterialCardView throws
      // ClassCastException even after all eight lookups succeed.
      return new ItemPagesProjectBinding((MaterialCardView) rootView, configD1Btn, configEnvBtn,
          configKvBtn, configR2Btn, deleteBtn, projectInfoText, projectNameText, viewDeploymentsBtn);
    }
    // id holds the value from the lookup that failed, and getResourceName turns it into a readable
    // name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
