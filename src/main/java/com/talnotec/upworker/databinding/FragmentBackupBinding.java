/*
 * Wraps one inflated backup screen as typed references to its views, so callers reach each widget
 * through a field instead of looking it up by ID. Both static inflate overloads build the view
 * tree from R.layout.fragment_backup and pass its root to bind. bind finds every required child,
 * throws a NullPointerException naming the first ID it cannot find, and otherwise hands all of
 * them to the private constructor. Every field is final and set once, and getRoot returns the same
 * ScrollView the lookups searched.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.talnotec.upworker.R;

/**
 * Instances come only from bind, because the constructor is private, so any instance has already
 * passed every lookup.
 */
public final class FragmentBackupBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a ScrollView, the type bind
   * casts the root to.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each view field is public and final: callers read it directly, and it is never null because
   * bind refuses to build the object when any lookup fails.
   */
  @NonNull
  public final AutoCompleteTextView accountInput;

  @NonNull
  public final SwitchMaterial autoBackupSwitch;

  @NonNull
  public final MaterialButton backupButton;

  @NonNull
  public final RecyclerView backupFilesRecyclerView;

  @NonNull
  public final TextInputEditText backupPathInput;

  @NonNull
  public final AutoCompleteTextView bucketInput;

  @NonNull
  public final MaterialButton loadBucketsButton;

  @NonNull
  public final MaterialButton loadFilesButton;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final SwitchMaterial r2AutoBackupSwitch;

  @NonNull
  public final TextInputEditText r2BackupPathInput;

  /**
   * r2ConfigLayout and webDavConfigLayout are containers but are bound like any leaf view; this
   * class only holds them and never changes their visibility or contents.
   */
  @NonNull
  public final LinearLayout r2ConfigLayout;

  @NonNull
  public final MaterialButton r2TypeButton;

  @NonNull
  public final MaterialButton saveConfigButton;

  @NonNull
  public final MaterialButton saveR2ConfigButton;

  @NonNull
  public final MaterialButtonToggleGroup storageTypeToggleGroup;

  @NonNull
  public final MaterialButton testConnectionButton;

  @NonNull
  public final TextInputEditText urlInput;

  @NonNull
  public final TextInputEditText usernameInput;

  @NonNull
  public final LinearLayout webDavConfigLayout;

  @NonNull
  public final MaterialButton webDavTypeButton;

  /**
   * The constructor stores its arguments without checking them, so the non-null guarantee rests on
   * bind passing only views it has already tested against null.
   */
  private FragmentBackupBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView accountInput, @NonNull SwitchMaterial autoBackupSwitch,
      @NonNull MaterialButton backupButton, @NonNull RecyclerView backupFilesRecyclerView,
      @NonNull TextInputEditText backupPathInput, @NonNull AutoCompleteTextView bucketInput,
      @NonNull MaterialButton loadBucketsButton, @NonNull MaterialButton loadFilesButton,
      @NonNull TextInputEditText passwordInput, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull SwitchMaterial r2AutoBackupSwitch, @NonNull TextInputEditText r2BackupPathInput,
      @NonNull LinearLayout r2ConfigLayout, @NonNull MaterialButton r2TypeButton,
      @NonNull MaterialButton saveConfigButton, @NonNull MaterialButton saveR2ConfigButton,
      @NonNull MaterialButtonToggleGroup storageTypeToggleGroup,
      @NonNull MaterialButton testConnectionButton, @NonNull TextInputEditText urlInput,
      @NonNull TextInputEditText usernameInput, @NonNull LinearLayout webDavConfigLayout,
      @NonNull MaterialButton webDavTypeButton) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.autoBackupSwitch = autoBackupSwitch;
    this.backupButton = backupButton;
    this.backupFilesRecyclerView = backupFilesRecyclerView;
    this.backupPathInput = backupPathInput;
    this.bucketInput = bucketInput;
    this.loadBucketsButton = loadBucketsButton;
    this.loadFilesButton = loadFilesButton;
    this.passwordInput = passwordInput;
    this.progressIndicator = progressIndicator;
    this.r2AutoBackupSwitch = r2AutoBackupSwitch;
    this.r2BackupPathInput = r2BackupPathInput;
    this.r2ConfigLayout = r2ConfigLayout;
    this.r2TypeButton = r2TypeButton;
    this.saveConfigButton = saveConfigButton;
    this.saveR2ConfigButton = saveR2ConfigButton;
    this.storageTypeToggleGroup = storageTypeToggleGroup;
    this.testConnectionButton = testConnectionButton;
    this.urlInput = urlInput;
    this.usernameInput = usernameInput;
    this.webDavConfigLayout = webDavConfigLayout;
    this.webDavTypeButton = webDavTypeButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the view stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is dereferenced below
   * without a check.
   */
  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the parent produce matching
    // LayoutParams for the root; any attachment is done afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_backup, parent, false);
    // Attaching happens before bind runs, so if a required view is missing the root is already
    // inside parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in a fixed order, alphabetical by field name, and stops at the first one
   * missing; rootView must also be a ScrollView, or the final cast throws ClassCastException even
   * when every child is found.
   */
  @NonNull
  public static FragmentBackupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block straight to the error path with id still
    // holding the ID that failed; only a full run reaches the return inside.
    missingId: {
      // id is set before each lookup so that, on a break, the message below names exactly that
      // lookup. For example, if backupButton is absent, the first two lookups succeed, id becomes
      // R.id.backupButton, and the remaining nineteen are never tried.
      id = R.id.accountInput;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null instead of throwing when the ID is absent; a view of another class under this ID
      // would fail with ClassCastException at this assignment.
      AutoCompleteTextView accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.autoBackupSwitch;
      SwitchMaterial autoBackupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoBackupSwitch == null) {
        break missingId;
      }

      id = R.id.backupButton;
      MaterialButton backupButton = ViewBindings.findChildViewById(rootView, id);
      if (backupButton == null) {
        break missingId;
      }

      id = R.id.backupFilesRecyclerView;
      RecyclerView backupFilesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (backupFilesRecyclerView == null) {
        break missingId;
      }

      id = R.id.backupPathInput;
      TextInputEditText backupPathInput = ViewBindings.findChildViewById(rootView, id);
      if (backupPathInput == null) {
        break missingId;
      }

      id = R.id.bucketInput;
      AutoCompleteTextView bucketInput = ViewBindings.findChildViewById(rootView, id);
      if (bucketInput == null) {
        break missingId;
      }

      id = R.id.loadBucketsButton;
      MaterialButton loadBucketsButton = ViewBindings.findChildViewById(rootView, id);
      if (loadBucketsButton == null) {
        break missingId;
      }

      id = R.id.loadFilesButton;
      MaterialButton loadFilesButton = ViewBindings.findChildViewById(rootView, id);
      if (loadFilesButton == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.r2AutoBackupSwitch;
      SwitchMaterial r2AutoBackupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (r2AutoBackupSwitch == null) {
        break missingId;
      }

      id = R.id.r2BackupPathInput;
      TextInputEditText r2BackupPathInput = ViewBindings.findChildViewById(rootView, id);
      if (r2BackupPathInput == null) {
        break missingId;
      }

      id = R.id.r2ConfigLayout;
      LinearLayout r2ConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (r2ConfigLayout == null) {
        break missingId;
      }

      id = R.id.r2TypeButton;
      MaterialButton r2TypeButton = ViewBindings.findChildViewById(rootView, id);
      if (r2TypeButton == null) {
        break missingId;
      }

      id = R.id.saveConfigButton;
      MaterialButton saveConfigButton = ViewBindings.findChildViewById(rootView, id);
      if (saveConfigButton == null) {
        break missingId;
      }

      id = R.id.saveR2ConfigButton;
      MaterialButton saveR2ConfigButton = ViewBindings.findChildViewById(rootView, id);
      if (saveR2ConfigButton == null) {
        break missingId;
      }

      id = R.id.storageTypeToggleGroup;
      MaterialButtonToggleGroup storageTypeToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (storageTypeToggleGroup == null) {
        break missingId;
      }

      id = R.id.testConnectionButton;
      MaterialButton testConnectionButton = ViewBindings.findChildViewById(rootView, id);
      if (testConnectionButton == null) {
        break missingId;
      }

      id = R.id.urlInput;
      TextInputEditText urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      id = R.id.usernameInput;
      TextInputEditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.webDavConfigLayout;
      LinearLayout webDavConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (webDavConfigLayout == null) {
        break missingId;
      }

      id = R.id.webDavTypeButton;
      MaterialButton webDavTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (webDavTypeButton == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; the cast of rootView is the
      // last check that can fail.
      return new FragmentBackupBinding((ScrollView) rootView, accountInput, autoBackupSwitch,
          backupButton, backupFilesRecyclerView, backupPathInput, bucketInput, loadBucketsButton,
          loadFilesButton, passwordInput, progressIndicator, r2AutoBackupSwitch,
          r2BackupPathInput, r2ConfigLayout, r2TypeButton, saveConfigButton, saveR2ConfigButton,
          storageTypeToggleGroup, testConnectionButton, urlInput, usernameInput,
          webDavConfigLayout, webDavTypeButton);
    }
    // getResourceName turns the numeric ID back into its "package:id/name" text, so in the example
    // above the message ends in id/backupButton rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
