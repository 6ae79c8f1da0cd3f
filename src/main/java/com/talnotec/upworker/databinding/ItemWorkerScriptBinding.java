/*
 * Holds ready references to the card-shaped list item that shows one worker script: two text views
 * for its name and size, and seven buttons for viewing, deleting and configuring it. Callers get
 * an instance from inflate, which builds the layout and hands the new view to bind, or from bind
 * alone on a view that is already inflated. Bind resolves each child once, so later code reads
 * fields instead of searching the view tree. If any expected child is absent, no instance is
 * created and an exception is thrown instead.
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

public final class ItemWorkerScriptBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton configD1Btn;

  @NonNull
  public final MaterialButton configKvBtn;

  @NonNull
  public final MaterialButton configR2Btn;

  @NonNull
  public final MaterialButton configSecretsBtn;

  @NonNull
  public final MaterialButton configVariablesBtn;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final TextView scriptNameText;

  @NonNull
  public final TextView scriptSizeText;

  @NonNull
  public final MaterialButton viewBtn;

  /**
   * Private, so instances come only from bind, and only after all nine lookups succeed; this is
   * why every field can be marked non-null.
   */
  private ItemWorkerScriptBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton configD1Btn, @NonNull MaterialButton configKvBtn,
      @NonNull MaterialButton configR2Btn, @NonNull MaterialButton configSecretsBtn,
      @NonNull MaterialButton configVariablesBtn, @NonNull MaterialButton deleteBtn,
      @NonNull TextView scriptNameText, @NonNull TextView scriptSizeText,
      @NonNull MaterialButton viewBtn) {
    this.rootView = rootView;
    this.configD1Btn = configD1Btn;
    this.configKvBtn = configKvBtn;
    this.configR2Btn = configR2Btn;
    this.configSecretsBtn = configSecretsBtn;
    this.configVariablesBtn = configVariablesBtn;
    this.deleteBtn = deleteBtn;
    this.scriptNameText = scriptNameText;
    this.scriptSizeText = scriptSizeText;
    this.viewBtn = viewBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkerScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the parent's layout parameters are not applied and the view is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkerScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so that the returned
    // view is the item itself rather than the parent; it is then added by hand. If attachToParent
    // is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_worker_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkerScriptBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the resource id of
    // the missing view, and the code after the block reports it. Only when all nine views are
    // found does control reach the return inside the block.
    missingId: {
      id = R.id.configD1Btn;
      MaterialButton configD1Btn = ViewBindings.findChildViewById(rootView, id);
      if (configD1Btn == null) {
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

      id = R.id.configSecretsBtn;
      MaterialButton configSecretsBtn = ViewBindings.findChildViewById(rootView, id);
      if (configSecretsBtn == null) {
        break missingId;
      }

      id = R.id.configVariablesBtn;
      MaterialButton configVariablesBtn = ViewBindings.findChildViewById(rootView, id);
      if (configVariablesBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      MaterialButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.scriptNameText;
      TextView scriptNameText = ViewBindings.findChildViewById(rootView, id);
      if (scriptNameText == null) {
        break missingId;
      }

      id = R.id.scriptSizeText;
      TextView scriptSizeText = ViewBindings.findChildViewById(rootView, id);
      if (scriptSizeText == null) {
        break missingId;
      }

      id = R.id.viewBtn;
      MaterialButton viewBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewBtn == null) {
        break missingId;
      }

      // The cast relies on the root declared in the layout. The child lookups above do not check
      // this type.
      return new ItemWorkerScriptBinding((MaterialCardView) rootView, configD1Btn, configKvBtn,
          configR2Btn, configSecretsBtn, configVariablesBtn, deleteBtn, scriptNameText,
          scriptSizeText, viewBtn);
    }
    // Turns the numeric id into its full resource name, so the error names the view. For example,
    // a missing delete button is reported by the deleteBtn entry rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
