/*
 * Carries the two string arguments for the script editor screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "accountEmail" and "scriptName". The writing methods
 * store both keys every time. The companion readers rebuild an instance and throw
 * IllegalArgumentException when a key is absent or holds null, so a round trip through either
 * container restores the same values. The keys must match on both sides, since the readers look
 * them up by the same literals.
 */
package com.talnotec.upworker.feature.scripteditor

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ScriptEditorFragmentArgs(
    val accountEmail: String,
    val scriptName: String
) : NavArgs {
    /**
     * Builds a fresh Bundle on each call, so changing the returned one does not affect this
     * instance.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("accountEmail", this@ScriptEditorFragmentArgs.accountEmail)
            putString("scriptName", this@ScriptEditorFragmentArgs.scriptName)
        }
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val handle = SavedStateHandle()
        handle["accountEmail"] = this@ScriptEditorFragmentArgs.accountEmail
        handle["scriptName"] = this@ScriptEditorFragmentArgs.scriptName
        return handle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScriptEditorFragmentArgs {
            // Points the bundle at this class's loader so any parceled contents are unmarshalled
            // with it before the lookups below.
            bundle.classLoader = ScriptEditorFragmentArgs::class.java.classLoader
            // A missing key and a key stored with null are rejected separately, each with its own
            // message; for example, putString("accountEmail", null) passes containsKey but fails
            // the null check.
            val accountEmail: String = if (bundle.containsKey("accountEmail")) {
                bundle.getString("accountEmail") ?: throw IllegalArgumentException("Argument \"accountEmail\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"accountEmail\" is missing and does not have an android:defaultValue")
            }
            val scriptName: String = if (bundle.containsKey("scriptName")) {
                bundle.getString("scriptName") ?: throw IllegalArgumentException("Argument \"scriptName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"scriptName\" is missing and does not have an android:defaultValue")
            }
            return ScriptEditorFragmentArgs(accountEmail, scriptName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ScriptEditorFragmentArgs {
            val accountEmail: String = if (savedStateHandle.contains("accountEmail")) {
                savedStateHandle.get<String>("accountEmail") ?: throw IllegalArgumentException("Argument \"accountEmail\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"accountEmail\" is missing and does not have an android:defaultValue")
            }
            val scriptName: String = if (savedStateHandle.contains("scriptName")) {
                savedStateHandle.get<String>("scriptName") ?: throw IllegalArgumentException("Argument \"scriptName\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"scriptName\" is missing and does not have an android:defaultValue")
            }
            return ScriptEditorFragmentArgs(accountEmail = accountEmail, scriptName = scriptName)
        }
    }
}
