/*
 * Checks the requirements in a fixed order and shows one non-cancelable dialog for the first that
 * fails. Its OK button starts the matching request, whose result comes back to the activity under
 * the two request codes.
 */
package com.zalvovel.vehicleapp.helper

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zalvovel.vehicleapp.R

/**
 * What the Bluetooth LE jobs need: the location permission (scanning) and Bluetooth switched on.
 * The first thing missing is asked for in a dialog; with all in place nothing shows.
 */
object SystemRequirementsChecker {

    private const val REQUEST_PERMISSIONS = 4001
    private const val REQUEST_ENABLE_BLUETOOTH = 4002
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * For example, if permissions are granted but Bluetooth is off, only the bluetooth_off_message
     * dialog shows. Nothing here runs the check again afterwards.
     */
    fun checkWithDefaultDialogs(activity: Activity) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        when {
            // One missing permission, fine or coarse, is enough to show the dialog. The request
            // then asks for both.
            permissions.any {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            } -> showDialog(activity, R.string.permission_required_message) {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS)
            }
            // With no adapter, the OK button only closes the dialog.
            adapter == null -> showDialog(activity, R.string.no_bluetooth_device) {}
            !adapter.isEnabled -> showDialog(activity, R.string.bluetooth_off_message) {
                activity.startActivityForResult(
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH
                )
            }
        }
    }

    private fun showDialog(activity: Activity, message: Int, onOk: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> onOk() }
            .show()
    }
}
