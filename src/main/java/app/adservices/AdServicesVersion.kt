package app.adservices

import android.os.Build
import android.os.ext.SdkExtensions

/** The ExtServices version on S (androidx.privacysandbox's AdServicesInfo.extServicesVersionS); 0 before API 30. */
object AdServicesVersion {
    fun versionS(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S) else 0
}
