package com.symevel.android.core.extensions

import android.accounts.AccountManager
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.DownloadManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.SearchManager
import android.app.UiModeManager
import android.app.WallpaperManager
import android.app.admin.DevicePolicyManager
import android.content.ClipboardManager
import android.content.Context
import android.hardware.SensorManager
import android.hardware.usb.UsbManager
import android.location.LocationManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pManager
import android.nfc.NfcManager
import android.os.BatteryManager
import android.os.DropBoxManager
import android.os.PowerManager
import android.os.Vibrator
import android.os.storage.StorageManager
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.view.textservice.TextServicesManager
import com.common.android.utils.ContextHelper

/**
 * [AccessibilityManager] system service
 */
val accessibilityManager: AccessibilityManager by lazy {
    // Every property here is computed on its first read and then kept for the life of the process.
    // The default lazy is synchronized, so threads that read it at the same time all get the same
    // instance. ContextHelper.applicationContext must already be set before the first read of any
    // of these, because the value is fixed from then on.
    ContextHelper.applicationContext.getSystemService(
            Context.ACCESSIBILITY_SERVICE
    ) as AccessibilityManager
}

/**
 * [AccountManager] system service
 */
val accountManager: AccountManager by lazy {
    // If getSystemService returns null, this cast throws instead of giving null. Lazy stores no
    // failed result, so the next read tries the lookup again.
    ContextHelper.applicationContext.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
}

/**
 * [ActivityManager] system service
 */
val activityManager: ActivityManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
}

/**
 * [AlarmManager] system service
 */
val alarmManager: AlarmManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
}

/**
 * AppWidgetManager is not provided, always [Unit]
 */
val appWidgetManager: Unit by lazy { }

/**
 * [AudioManager] system service
 */
val audioManager: AudioManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}

/**
 * [BatteryManager] system service
 */
val batteryManager: BatteryManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
}

/**
 * BluetoothManager is not provided, always [Unit]
 */
val bluetoothManager: Unit by lazy { }

/**
 * CameraManager is not provided, always [Unit]
 */
val cameraManager: Unit by lazy { }

/**
 * CaptioningManager is not provided, always [Unit]
 */
val captioningManager: Unit by lazy { }

/**
 * CarrierConfigManager is not provided, always [Unit]
 */
val carrierConfigManager: Unit by lazy { }

/**
 * [ClipboardManager] system service
 */
val clipboardManager: ClipboardManager by lazy {
    // This is the android.content ClipboardManager, as imported above.
    ContextHelper.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
}

/**
 * [ConnectivityManager] system service
 */
val connectivityManager: ConnectivityManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}

/**
 * ConsumerIrManager is not provided, always [Unit]
 */
val consumerIrManager: Unit by lazy { }

/**
 * [DevicePolicyManager] system service
 */
val devicePolicyManager: DevicePolicyManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
}

/**
 * DisplayManager is not provided, always [Unit]
 */
val displayManager: Unit by lazy { }

/**
 * [DownloadManager] system service
 */
val downloadManager: DownloadManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
}

/**
 * [DropBoxManager] system service
 */
val dropBoxManager: DropBoxManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.DROPBOX_SERVICE) as DropBoxManager
}

/**
 * FingerprintManager is not provided, always [Unit]
 */
val fingerprintManager: Unit by lazy { }

/**
 * [InputMethodManager] system service
 */
val inputMethodManager: InputMethodManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

/**
 * InputManager is not provided, always [Unit]
 */
val inputManager: Unit by lazy { }

/**
 * JobScheduler is not provided, always [Unit]
 */
val jobScheduler: Unit by lazy { }

/**
 * [KeyguardManager] system service
 */
val keyguardManager: KeyguardManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
}

/**
 * LauncherApps is not provided, always [Unit]
 */
val launcherApps: Unit by lazy { }

/**
 * [LayoutInflater] system service
 */
val layoutInflater: LayoutInflater by lazy {
    // This inflater comes from the application context, so views it inflates get the application
    // theme rather than the theme of any Activity.
    ContextHelper.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
}

/**
 * [LocationManager] system service
 */
val locationManager: LocationManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
}

/**
 * MediaProjectionManager is not provided, always [Unit]
 */
val mediaProjectionManager: Unit by lazy { }

/**
 * MediaRouter is not provided, always [Unit]
 */
val mediaRouter: Unit by lazy { }

/**
 * MediaSessionManager is not provided, always [Unit]
 */
val mediaSessionManager: Unit by lazy { }

/**
 * MidiManager is not provided, always [Unit]
 */
val midiManager: Unit by lazy { }

/**
 * NetworkStatsManager is not provided, always [Unit]
 */
val networkStatsManager: Unit by lazy { }

/**
 * [NfcManager] system service
 */
val nfcManager: NfcManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.NFC_SERVICE) as NfcManager
}

/**
 * [NotificationManager] system service
 */
val notificationManager: NotificationManager by lazy {
    ContextHelper.applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE
    ) as NotificationManager
}

/**
 * [PowerManager] system service
 */
val powerManager: PowerManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
}

/**
 * PrintManager is not provided, always [Unit]
 */
val printManager: Unit by lazy { }

/**
 * RestrictionsManager is not provided, always [Unit]
 */
val restrictionsManager: Unit by lazy { }

/**
 * [SearchManager] system service
 */
val searchManager: SearchManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.SEARCH_SERVICE) as SearchManager
}

/**
 * [SensorManager] system service
 */
val sensorManager: SensorManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
}

/**
 * [StorageManager] system service
 */
val storageManager: StorageManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.STORAGE_SERVICE) as StorageManager
}

/**
 * [TelecomManager] system service
 */
val telecomManager: TelecomManager by lazy {
    // Like the subscription lookup, this throws on its first read if the platform does not provide
    // the service.
    ContextHelper.applicationContext.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
}

/**
 * [TelephonyManager] system service
 */
val telephonyManager: TelephonyManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
}

/**
 * [SubscriptionManager] system service
 */
val subscriptionManager: SubscriptionManager by lazy {
    // Android returns null for a service name the running platform does not know. In that case
    // this cast throws on the first read, not when the app starts.
    ContextHelper.applicationContext.getSystemService(
            Context.TELEPHONY_SUBSCRIPTION_SERVICE
    ) as SubscriptionManager
}

/**
 * [TextServicesManager] system service
 */
val textServicesManager: TextServicesManager by lazy {
    // TEXT_SERVICES_MANAGER_SERVICE is the name looked up here, and the result is cast to the
    // android.view.textservice class imported above.
    ContextHelper.applicationContext.getSystemService(
            Context.TEXT_SERVICES_MANAGER_SERVICE
    ) as TextServicesManager
}

/**
 * TvInputManager is not provided, always [Unit]
 */
val tvInputManager: Unit by lazy { }

/**
 * [UiModeManager] system service
 */
val uiModeManager: UiModeManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
}

/**
 * UsageStatsManager is not provided, always [Unit]
 */
val usageStatsManager: Unit by lazy { }

/**
 * [UsbManager] system service
 */
val usbManager: UsbManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.USB_SERVICE) as UsbManager
}

/**
 * UserManager is not provided, always [Unit]
 */
val userManager: Unit by lazy { }

/**
 * [Vibrator] system service
 */
val vibrator: Vibrator by lazy {
    // The value is fixed on the first read. Whatever getSystemService hands back then is what
    // every later caller gets.
    ContextHelper.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
}

/**
 * [WallpaperManager] system service
 */
val wallpaperManager: WallpaperManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager
}

/**
 * [WifiP2pManager] system service
 */
val wifiP2pManager: WifiP2pManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
}

/**
 * [WifiManager] system service
 */
val wifiManager: WifiManager by lazy {
    ContextHelper.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
}

/**
 * [WindowManager] system service
 */
val windowManager: WindowManager by lazy {
    // The WindowManager comes from the application context, so it is not tied to the window of any
    // Activity.
    ContextHelper.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
}

/**
 * NsdManager is not provided, always [Unit]
 */
val nsdManager: Unit by lazy { }
