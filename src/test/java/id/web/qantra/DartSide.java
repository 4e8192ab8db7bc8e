/*
 * Robolectric helpers that act as the Dart caller. start builds MainActivity with the NFC system
 * feature on or off. call sends a MethodCall on a channel's binary messenger and collects the
 * answer in a Reply. scan calls a method and then presents a tag, and fix simulates a location fix
 * and runs the main looper. tag builds a Tag whose tag service is a proxy that records every NDEF
 * message written to it. example runs a read, a write and a location request and prints each
 * reply.
 */
package id.web.qantra;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the Dart side for the tests, and as the example (mvn test -Dtest=DartSide): starts the app,
 * calls its channels by name and prints each reply. The NFC tag is a stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DartSide {
  /**
   * The tests expect this id to be read back as the uid string 04A123FF.
   */
  static final byte[] TAG_ID = {0x04, (byte) 0xA1, 0x23, (byte) 0xFF};

  /** One reply from a channel, as Dart would see it. */
  static final class Reply implements MethodChannel.Result {
    /**
     * Counts every answer, so a test can check that a request was answered only once.
     */
    int count;
    String text;

    @Override
    public void success(Object result) {
      count++;
      text = "success " + result;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
      count++;
      text = errorCode + ": " + errorMessage;
    }

    @Override
    public void notImplemented() {
      count++;
      text = "notImplemented";
    }
  }

  static MainActivity start(boolean nfc) {
    // Set before the activity is built, because configureFlutterEngine reads the adapter then;
    // with the feature off, nfcAdapter stays null.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .setSystemFeature(PackageManager.FEATURE_NFC, nfc);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    if (nfc) {
      // Without this, every NFC call would fail as disabled.
      shadowOf(activity.nfcAdapter).setEnabled(true);
    }
    return activity;
  }

  static Reply call(MainActivity activity, String channel, String method, Map<String, Object> arguments) {
    Reply reply = new Reply();
    // Tests read reply.text right after this returns, so any answer given at once is already
    // stored.
    activity.getFlutterEngine().getDartExecutor().send(channel, new MethodCall(method, arguments), reply);
    return reply;
  }

  /** Calls an NFC method, then holds the tag to the phone. */
  static Reply scan(MainActivity activity, String method, Map<String, Object> arguments, Tag tag) {
    Reply reply = call(activity, MainActivity.NFC_CHANNEL, method, arguments);
    // The call must come first so reader mode is on when the tag is presented.
    shadowOf(activity.nfcAdapter).dispatchTagDiscovered(tag);
    return reply;
  }

  static void fix(MainActivity activity, double latitude, double longitude, float accuracy) {
    Location location = new Location("gps");
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    location.setAccuracy(accuracy);
    shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
    // Runs the work posted to the main looper, so the result is delivered before the caller checks
    // the reply.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A tag of one technology whose tag service keeps the NDEF messages written to it. */
  static Tag tag(int technology, int cardState, int maxSize, List<NdefMessage> written) {
    Bundle extras = new Bundle();
    // The Ndef technology reads its maximum size, card state and type from these extras; the tests
    // use a size of 8 to trigger the capacity error and read-only mode to trigger the write error.
    extras.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, maxSize);
    extras.putInt(Ndef.EXTRA_NDEF_CARDSTATE, cardState);
    extras.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
    INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(),
        new Class<?>[] {INfcTag.class}, (proxy, method, args) -> {
          // The message is the second argument of ndefWrite; it is kept so tests can look at its
          // records.
          if (method.getName().equals("ndefWrite")) {
            written.add((NdefMessage) args[1]);
          }
          // Every other tag-service call answers true when it returns a boolean and 0 otherwise,
          // so the tag operations in these tests do not report failure.
          return method.getReturnType() == boolean.class ? (Object) true : (Object) 0;
        });
    Tag tag = new Tag(TAG_ID, new int[] {technology}, new Bundle[] {extras}, 1, 0L, service);
    // Marks the technology as connected, so tag operations can run on it.
    tag.setConnectedTechnology(technology);
    return tag;
  }

  @Test
  public void example() {
    MainActivity activity = start(true);
    List<NdefMessage> written = new ArrayList<>();
    System.out.println("readUid -> "
        + scan(activity, "readUid", null, tag(TagTechnology.NFC_V, 0, 0, written)).text);
    System.out.println("writeNdef -> " + scan(activity, "writeNdef", Map.of("payload", "{\"nis\":\"1234\"}"),
        tag(TagTechnology.NDEF, Ndef.NDEF_MODE_READ_WRITE, 256, written)).text + ", tag holds " + written);

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    shadowOf(activity.getSystemService(LocationManager.class)).setProviderEnabled("gps", true);
    Reply where = call(activity, MainActivity.LOCATION_CHANNEL, "currentLocation", null);
    // A gps fix at -6.2, 106.8 answers the pending currentLocation call.
    fix(activity, -6.2, 106.8, 5f);
    System.out.println("currentLocation -> " + where.text);
  }
}
