/*
 * Requests runtime permissions (by default image reading and camera) through an Activity Result
 * launcher and reports success to a caller's callback. initFor picks the permission set for the
 * API level, stores the callback and registers the launcher on an activity or fragment. check then
 * either calls the callback at once or launches the request. A denial shows a dialog that either
 * asks again or sends the user to the app's settings page.
 */
package com.ixlalin.common.config

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.ixlalin.R
import com.ixlalin.common.base.BaseActivity
import com.ixlalin.common.base.BaseFragment

class PermissionsManager {

    /**
     * Set by initFor and read by check and the launcher result, so initFor must run before check
     * or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: (isGranted: Boolean) -> Unit

    /**
     * Shared by check, the launcher result and the dialog; check may replace it, and later
     * re-requests then use the replaced array.
     */
    private lateinit var PERMISSIONS: Array<String>

    private var multiplePermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private fun setMediaPermissions() {
        // From API 33, READ_EXTERNAL_STORAGE no longer covers media access, so READ_MEDIA_IMAGES
        // is requested there instead.
        PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) //Api 33
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        else
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    private fun result(isGranted: Map<String, Boolean>) {
        Log.d("PERMISSION", "Launcher result: $isGranted")

        if (isGranted.containsValue(false)) {
            Log.d("PERMISSION", "At least one of the permissions was not granted, launching again...")
        } else callback(true)
    }

    fun initFor(context: BaseActivity, callback: (isGranted: Boolean) -> Unit): PermissionsManager {
        this.callback = callback
        setMediaPermissions()

        // Activity Result registration must happen before the activity reaches STARTED, so this
        // overload belongs in creation code such as onCreate.
        multiplePermissionLauncher = context.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            Log.d("PERMISSION", "Launcher result: $isGranted")

            if (isGranted.containsValue(false)) {
                Log.d("PERMISSION", "At least one of the permissions was not granted, launching again...")

                // Only the first permission decides the branch. After a "don't ask again" denial
                // this returns false, so the dialog sends the user to settings instead of asking
                // again.
                if (context.shouldShowRequestPermissionRationale(PERMISSIONS[0])) {
                    Log.d("PERMISSION", "shouldShowRequestPermissionRationale true")
                    askToAllowPermissions(context)
                } else {
                    Log.d("PERMISSION", "shouldShowRequestPermissionRationale false")
                    askToAllowPermissions(context, true)
                }
            } else callback(true)
        }

        return this
    }

    fun initFor(context: BaseFragment, callback: (isGranted: Boolean) -> Unit): PermissionsManager {
        this.callback = callback
        setMediaPermissions()

        // Same flow as the activity overload, but the dialog uses the fragment's context;
        // requireContext throws if the fragment is detached when the result arrives.
        multiplePermissionLauncher = context.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            Log.d("PERMISSION", "Launcher result: $isGranted")

            if (isGranted.containsValue(false)) {
                Log.d("PERMISSION", "At least one of the permissions was not granted, launching again...")

                if (context.shouldShowRequestPermissionRationale(PERMISSIONS[0])) {
                    Log.d("PERMISSION", "shouldShowRequestPermissionRationale true")
                    askToAllowPermissions(context.requireContext())
                } else {
                    Log.d("PERMISSION", "shouldShowRequestPermissionRationale false")
                    askToAllowPermissions(context.requireContext(), true)
                }
            } else callback(true)
        }

        return this
    }

    /**
     * When openSetting is false, OK requests the current PERMISSIONS again. When it is true, OK
     * opens this app's details screen in Settings, where the user can grant what the system will
     * no longer prompt for. Cancel only closes the dialog.
     */
    private fun askToAllowPermissions(context: Context, openSetting: Boolean = false) {
        AlertDialog.Builder(context)
            .setTitle(R.string.allow_permissions)
            .setMessage(R.string.you_must_allow_permissions_to_use_app_functionality)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (openSetting) {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", context.packageName, null)
                        addCategory(Intent.CATEGORY_DEFAULT)
                        // NEW_TASK lets startActivity work from a non-activity context; the other
                        // flags keep the settings screen out of history and recents.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        context.startActivity(this)
                    }
                } else multiplePermissionLauncher?.launch(PERMISSIONS)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .show()
    }

    /**
     * Stops at the first permission that is not granted; a null array counts as not granted.
     */
    private fun hasPermissions(context: Context, permissions: Array<String>?): Boolean {
        if(permissions != null) {
            for (perm in permissions) {
                if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                    Log.d("PERMISSION", "Permission is not granted: $perm")
                    return false
                } else Log.d("PERMISSION", "Permission already granted: $perm")
            }
            return true
        }

        return false
    }

    /**
     * Passing permissions replaces the stored set, and omitting them reuses the set chosen in
     * initFor. Example: check(ctx) on API 33 with only CAMERA granted finds READ_MEDIA_IMAGES
     * missing and launches the request for both permissions.
     */
    fun check(context: Context, permissions: Array<String>? = null) {
        PERMISSIONS = permissions ?: PERMISSIONS

        if (!hasPermissions(context, PERMISSIONS)) {
            Log.d("PERMISSION", "Launching multiple contract permission launcher for ALL required permissions")
            multiplePermissionLauncher?.launch(PERMISSIONS)
        } else {
            Log.d("PERMISSION", "All permissions are already granted")
            callback(true)
        }

    }

}
