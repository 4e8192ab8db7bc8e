/*
 * Answers Flutter MethodChannel calls for either NFC or location, depending on the mode it was
 * built with, and keeps all in-flight request state on the MainActivity. Each request first checks
 * hardware, settings and whether a request is already running, then answers with an error code if
 * any check fails. Otherwise it stores the MethodChannel.Result on the activity, starts reader
 * mode or location updates, and posts a timeout runnable on activity.handler. The stored Result is
 * answered later through the activity's reader callback, listener, timeout runnables or deliver
 * helpers. This handler answers it directly only when starting the operation throws.
 */
package app.nfc.bridge

import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import id.web.qantra.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** MethodChannel untuk NFC (mode 0) dan lokasi (mode lainnya). */
class PlatformCallHandler(
    activity: MainActivity,
    mode: Int,
) : MethodChannel.MethodCallHandler {
    /**
     * Set once at construction. 0 routes calls to the NFC methods, and every other value routes
     * them to the location methods.
     */
    @JvmField
    val mode: Int = mode

    @JvmField
    val activity: MainActivity = activity

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (mode) {
            0 -> when (call.method) {
                "readUid" -> {
                    val adapter = activity.nfcAdapter
                    // The checks run in this order: no adapter, then NFC disabled, then busy. A
                    // failed check returns before any activity state is touched.
                    if (adapter == null) {
                        result.error("nfc_unavailable", "Perangkat ini tidak memiliki NFC.", null)
                    } else if (!adapter.isEnabled) {
                        result.error("nfc_disabled", "Aktifkan NFC pada pengaturan perangkat.", null)
                    } else if (activity.pendingNfcResult != null) {
                        result.error("nfc_busy", "Pemindaian NFC sedang berjalan.", null)
                    } else {
                        // The Result is claimed before reader mode starts, so the reader callback
                        // can find it. The payload is set to null here, unlike in writeNdef, which
                        // stores the card text.
                        activity.pendingNfcResult = result
                        activity.pendingNfcPayload = null
                        try {
                            // NFC-A/B/F/V tanpa pemeriksaan NDEF oleh platform.
                            adapter.enableReaderMode(activity, activity.nfcReaderCallback, 143, null)
                            // The 25-second timeout is posted only after enableReaderMode returns.
                            // If it throws, no timeout is scheduled and the helper answers the
                            // already-stored Result.
                            activity.handler.postDelayed(activity.nfcTimeout, 25000L)
                        } catch (e: SecurityException) {
                            MainActivity.deliverNfcResult(
                                activity,
                                null,
                                "Aplikasi tidak dapat memulai pembacaan NFC.",
                                3,
                            )
                        }
                    }
                }
                "writeNdef" -> {
                    // Null, empty and whitespace-only payloads are rejected before NFC is checked.
                    // For example, a payload of "  " gives nfc_invalid_payload even on a device
                    // without NFC.
                    val payload = call.argument<String>("payload")?.takeIf { it.isNotBlank() }
                    if (payload == null) {
                        result.error(
                            "nfc_invalid_payload",
                            "Data kartu tidak valid.",
                            null,
                        )
                    } else {
                        val adapter = activity.nfcAdapter
                        if (adapter == null) {
                            result.error("nfc_unavailable", "Perangkat ini tidak memiliki NFC.", null)
                        } else if (!adapter.isEnabled) {
                            result.error("nfc_disabled", "Aktifkan NFC pada pengaturan perangkat.", null)
                        } else if (activity.pendingNfcResult != null) {
                            result.error("nfc_busy", "Pemindaian NFC sedang berjalan.", null)
                        } else {
                            activity.pendingNfcResult = result
                            // The non-blank payload is kept on the activity for the reader
                            // callback to use once a tag is found.
                            activity.pendingNfcPayload = payload
                            try {
                                // NFC-A/B/F/V dengan pemeriksaan NDEF oleh platform.
                                adapter.enableReaderMode(activity, activity.nfcReaderCallback, 15, null)
                                activity.handler.postDelayed(activity.nfcTimeout, 25000L)
                            } catch (e: SecurityException) {
                                // Same failure path as readUid with the same code 3, but with the
                                // write message.
                                MainActivity.deliverNfcResult(
                                    activity,
                                    null,
                                    "Aplikasi tidak dapat memulai penulisan NFC.",
                                    3,
                                )
                            }
                        }
                    }
                }
                else -> result.notImplemented()
            }
            else -> when (call.method) {
                "currentLocation" -> {
                    // The busy check comes before the permission checks, so a second call is
                    // refused even if permission was revoked in between.
                    if (activity.pendingLocationResult != null) {
                        result.error("location_busy", "Lokasi sedang diperiksa.", null)
                    } else {
                        val fineGranted = ContextCompat.checkSelfPermission(
                            activity,
                            "android.permission.ACCESS_FINE_LOCATION",
                        ) == PackageManager.PERMISSION_GRANTED
                        val coarseGranted = ContextCompat.checkSelfPermission(
                            activity,
                            "android.permission.ACCESS_COARSE_LOCATION",
                        ) == PackageManager.PERMISSION_GRANTED
                        // Either permission is enough. The call is refused only when both fine and
                        // coarse location are missing.
                        if (!fineGranted && !coarseGranted) {
                            result.error("location_permission_denied", "Izin lokasi belum diberikan.", null)
                        } else {
                            val manager = activity.getSystemService("location") as LocationManager
                            // Penyedia yang gagal diperiksa dianggap nonaktif.
                            val providers = listOf("network", "gps").filter { provider ->
                                runCatching { manager.isProviderEnabled(provider) }.getOrDefault(false)
                            }
                            // The list is empty when both providers are disabled or their checks
                            // threw.
                            if (providers.isEmpty()) {
                                result.error("location_disabled", "Aktifkan GPS atau lokasi perangkat.", null)
                            } else {
                                // The Result, manager and listener are stored before registration
                                // so the listener and the timeout can reach them. One
                                // LocationCallback is shared by every enabled provider.
                                activity.pendingLocationResult = result
                                activity.locationManager = manager
                                val listener = LocationCallback(activity)
                                activity.locationListener = listener
                                try {
                                    for (provider in providers) {
                                        // A zero interval and zero distance ask for every update
                                        // the provider produces, and they are delivered on the
                                        // main looper.
                                        manager.requestLocationUpdates(
                                            provider,
                                            0L,
                                            0.0f,
                                            listener,
                                            Looper.getMainLooper(),
                                        )
                                    }
                                    // The 15-second timeout is posted only if every provider
                                    // registered without throwing.
                                    activity.handler.postDelayed(activity.locationTimeout, 15000L)
                                } catch (e: SecurityException) {
                                    // If registration throws partway through, providers earlier in
                                    // the list may already be registered with the listener. The
                                    // exception message, or a fallback text when it is null, is
                                    // passed on with code 1.
                                    MainActivity.deliverLocationResult(
                                        activity,
                                        null,
                                        e.message ?: "Izin lokasi tidak tersedia.",
                                        1,
                                    )
                                } catch (e: IllegalArgumentException) {
                                    MainActivity.deliverLocationResult(
                                        activity,
                                        null,
                                        e.message ?: "Penyedia lokasi tidak tersedia.",
                                        1,
                                    )
                                }
                            }
                        }
                    }
                }
                else -> result.notImplemented()
            }
        }
    }
}
