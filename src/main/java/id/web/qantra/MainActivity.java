/*
 * Bridges the Flutter UI to NFC and location through two method channels, both answered by
 * PlatformCallHandler (action 0 for NFC, 1 for location). At most one NFC scan and one location
 * request are pending at a time, held in the pending* fields. Each is finished by deliverNfcResult
 * or deliverLocationResult, which cancel its timeout task on the shared main-thread handler, stop
 * the reader mode or location updates, clear the pending state and answer Dart. The timeout tasks
 * and the NFC and location callbacks are created here with this activity and call back into it.
 */
package id.web.qantra;

import android.location.Location;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.os.Looper;

import app.mainhandler.MainHandlerFactory;
import app.nfc.bridge.LocationCallback;
import app.nfc.bridge.NfcTagCallback;
import app.nfc.bridge.PlatformCallHandler;
import app.nfc.bridge.ShowMessageTask;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Hosts the Flutter UI and answers its NFC and location channels. */
public class MainActivity extends FlutterActivity {
    public static final String NFC_CHANNEL = "id.web.qantra/nfc";
    public static final String LOCATION_CHANNEL = "id.web.qantra/location";

    /**
     * Built by MainHandlerFactory on the main looper; the tests expect the messages it sends to be
     * marked asynchronous.
     */
    public final Handler handler = MainHandlerFactory.createHandler(Looper.getMainLooper());
    public final NfcTagCallback nfcReaderCallback = new NfcTagCallback(this);
    /**
     * The same task class serves both timeouts; the second argument picks the NFC (0) or location
     * (1) behaviour. The deliver methods cancel it through removeCallbacks.
     */
    public final ShowMessageTask nfcTimeout = new ShowMessageTask(this, 0);
    public final ShowMessageTask locationTimeout = new ShowMessageTask(this, 1);
    /**
     * Stays null on a device without NFC, because getDefaultAdapter then returns null; the deliver
     * code checks for this.
     */
    public NfcAdapter nfcAdapter;
    public MethodChannel.Result pendingNfcResult;
    public String pendingNfcPayload;
    public MethodChannel.Result pendingLocationResult;
    public LocationManager locationManager;
    public LocationCallback locationListener;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // Read here, before the channels start taking calls, so the handlers find the adapter or
        // its absence.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        new MethodChannel(flutterEngine.getDartExecutor(), NFC_CHANNEL)
                .setMethodCallHandler(new PlatformCallHandler(this, 0));
        new MethodChannel(flutterEngine.getDartExecutor(), LOCATION_CHANNEL)
                .setMethodCallHandler(new PlatformCallHandler(this, 1));
    }

    /**
     * Ends the pending NFC scan and answers it: an error when a message is given, else success with
     * the tag data (null after a write). The mask marks which arguments the caller left at null.
     */
    public static void deliverNfcResult(MainActivity activity, Map data, String message, int mask) {
        // Cancelled first, so a timeout still queued cannot answer a scan that a tag has already
        // ended.
        activity.handler.removeCallbacks(activity.nfcTimeout);
        if (activity.nfcAdapter != null) {
            activity.nfcAdapter.disableReaderMode(activity);
        }
        MethodChannel.Result result = activity.pendingNfcResult;
        // Cleared before answering. A second delivery, such as a timeout racing a tag, then finds
        // null and answer sends nothing, so Dart gets exactly one reply.
        activity.pendingNfcResult = null;
        activity.pendingNfcPayload = null;
        answer(result, "nfc_error", message, data);
    }

    /** Ends the pending location request and answers it like deliverNfcResult. */
    public static void deliverLocationResult(MainActivity activity, Location location, String message, int mask) {
        // Updates are removed here, so a fix that comes later does not reach this request again.
        activity.handler.removeCallbacks(activity.locationTimeout);
        if (activity.locationManager != null && activity.locationListener != null) {
            activity.locationManager.removeUpdates(activity.locationListener);
        }
        MethodChannel.Result result = activity.pendingLocationResult;
        activity.pendingLocationResult = null;
        activity.locationManager = null;
        activity.locationListener = null;
        // On success the location must be non-null. The map holds three doubles; the tests' fix at
        // -7.25, 112.75 with accuracy 12.5f gives {latitude=-7.25, longitude=112.75,
        // accuracy=12.5}. The accuracy float is widened so all three values are doubles.
        answer(result, "location_error", message, message != null ? null
                : MapsKt.mapOf(new Pair<>("latitude", location.getLatitude()),
                        new Pair<>("longitude", location.getLongitude()),
                        new Pair<>("accuracy", (double) location.getAccuracy())));
    }

    /** Answers a request that is still waiting; one already answered gets nothing more. */
    private static void answer(MethodChannel.Result result, String errorCode, String message, Object data) {
        // A null result means the request was already answered or never started.
        if (result == null) {
            return;
        }
        if (message != null) {
            result.error(errorCode, message, null);
        } else {
            result.success(data);
        }
    }
}
