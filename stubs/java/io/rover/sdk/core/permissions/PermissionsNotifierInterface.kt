// Stand-in for the Rover SDK (io.rover.sdk): tells the SDK that the app was granted a permission.
package io.rover.sdk.core.permissions

interface PermissionsNotifierInterface {
    fun permissionGranted(permissionId: String)
}
