// Stand-in for the minified name z2.c_2 = com.google.accompanist.permissions.PermissionState.
@file:OptIn(ExperimentalPermissionsApi::class)

package z2

import com.google.accompanist.permissions.ExperimentalPermissionsApi

typealias c_2 = com.google.accompanist.permissions.PermissionState
