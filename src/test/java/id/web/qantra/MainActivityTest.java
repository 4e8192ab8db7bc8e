/*
 * Tests MainActivity's NFC and location channels end to end, using the helpers in DartSide. NFC
 * tests check the readUid reply and reader mode, the single MIME record that writeNdef writes, and
 * the refusal of bad payloads and tags. They also check the missing-adapter, disabled, busy and
 * timeout answers. Location tests check the first fix, the single reply and the removal of
 * listeners, as well as the permission, provider, busy and timeout errors. Each channel answers
 * notImplemented to the other channel's method, and handler messages are asynchronous.
 */
package id.web.qantra;

import static id.web.qantra.DartSide.call;
import static id.web.qantra.DartSide.fix;
import static id.web.qantra.DartSide.scan;
import static id.web.qantra.DartSide.start;
import static id.web.qantra.DartSide.tag;
import static id.web.qantra.MainActivity.LOCATION_CHANNEL;
import static id.web.qantra.MainActivity.NFC_CHANNEL;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.LocationManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Looper;
import android.os.Message;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final List<NdefMessage> written = new ArrayList<>();

  private String write(MainActivity activity, int technology, int cardState, int maxSize) {
    // The payload has a non-ASCII character, so the record check below proves the text is written
    // as UTF-8 bytes.
    return scan(activity, "writeNdef", Map.of("payload", "Siti é"), tag(technology, cardState, maxSize, written)).text;
  }

  @Test
  public void readUidAnswersTheTagAndEndsTheScan() {
    MainActivity activity = start(true);
    DartSide.Reply reply = call(activity, NFC_CHANNEL, "readUid", null);
    // Reader mode is on while the scan waits and is turned off once the tag has been answered.
    assertTrue(shadowOf(activity.nfcAdapter).isInReaderMode());
    shadowOf(activity.nfcAdapter).dispatchTagDiscovered(tag(TagTechnology.NFC_V, 0, 0, written));
    assertEquals("success {uid=04A123FF, technology=NFC-V, tag_type=ISO 15693, frequency_mhz=13.56, "
        + "iso15693=true, tech_list=[android.nfc.tech.NfcV]}", reply.text);
    assertFalse(shadowOf(activity.nfcAdapter).isInReaderMode());

    // An NFC-A tag gets the generic labels, and iso15693 is false.
    assertEquals("success {uid=04A123FF, technology=NFC, tag_type=NFC, frequency_mhz=13.56, iso15693=false, "
        + "tech_list=[android.nfc.tech.NfcA]}", scan(activity, "readUid", null, tag(TagTechnology.NFC_A, 0, 0, written)).text);
  }

  @Test
  public void writeNdefWritesOneMimeRecordToNdefAndFormatableTags() {
    MainActivity activity = start(true);
    for (int technology : new int[] {TagTechnology.NDEF, TagTechnology.NDEF_FORMATABLE}) {
      written.clear();
      // A successful write answers with null data.
      assertEquals("success null", write(activity, technology, Ndef.NDEF_MODE_READ_WRITE, 256));
      NdefRecord[] records = written.get(0).getRecords();
      assertEquals(1, records.length);
      assertEquals("application/vnd.qantra.student-card", records[0].toMimeType());
      assertArrayEquals("Siti é".getBytes(StandardCharsets.UTF_8), records[0].getPayload());
      // The payload is cleared after each write, so the next scan starts with nothing pending.
      assertNull(activity.pendingNfcPayload);
    }
  }

  @Test
  public void writeNdefRefusesBadPayloadsAndTags() {
    MainActivity activity = start(true);
    // Blank or missing payloads are refused before any scan starts.
    assertEquals("nfc_invalid_payload: Data kartu tidak valid.",
        call(activity, NFC_CHANNEL, "writeNdef", Map.of("payload", "  ")).text);
    assertEquals("nfc_invalid_payload: Data kartu tidak valid.",
        call(activity, NFC_CHANNEL, "writeNdef", Collections.emptyMap()).text);
    assertEquals("nfc_error: Kartu NFC tidak dapat ditulis.",
        write(activity, TagTechnology.NDEF, Ndef.NDEF_MODE_READ_ONLY, 256));
    // A tag whose maximum size is 8 bytes cannot hold the record.
    assertEquals("nfc_error: Kapasitas kartu NFC tidak cukup.",
        write(activity, TagTechnology.NDEF, Ndef.NDEF_MODE_READ_WRITE, 8));
    assertEquals("nfc_error: Kartu tidak mendukung format NDEF.", write(activity, TagTechnology.NFC_A, 0, 0));
    // None of the refused cases writes anything to the tag.
    assertTrue(written.isEmpty());
  }

  @Test
  public void nfcIsUnavailableWithoutAnAdapter() {
    assertEquals("nfc_unavailable: Perangkat ini tidak memiliki NFC.",
        call(start(false), NFC_CHANNEL, "readUid", null).text);
  }

  @Test
  public void nfcCallsFailWhileDisabledOrBusyAndTimeOut() {
    MainActivity activity = start(true);
    shadowOf(activity.nfcAdapter).setEnabled(false);
    assertEquals("nfc_disabled: Aktifkan NFC pada pengaturan perangkat.",
        call(activity, NFC_CHANNEL, "readUid", null).text);
    shadowOf(activity.nfcAdapter).setEnabled(true);
    DartSide.Reply pending = call(activity, NFC_CHANNEL, "readUid", null);
    // While one scan is pending, a second NFC call is refused at once.
    assertEquals("nfc_busy: Pemindaian NFC sedang berjalan.",
        call(activity, NFC_CHANNEL, "writeNdef", Map.of("payload", "1")).text);
    // 25 seconds on the main looper is enough for the NFC timeout to fire. It answers the pending
    // call, turns reader mode off and clears the pending result.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
    assertEquals("nfc_error: Waktu pemindaian habis. Tempelkan ulang kartu dan coba lagi.", pending.text);
    assertFalse(shadowOf(activity.nfcAdapter).isInReaderMode());
    assertNull(activity.pendingNfcResult);
  }

  @Test
  public void currentLocationAnswersTheFirstFixAndStopsUpdates() {
    MainActivity activity = start(true);
    // Coarse permission alone is enough for a location request.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    ShadowLocationManager locations = shadowOf(activity.getSystemService(LocationManager.class));
    locations.setProviderEnabled("network", false);
    locations.setProviderEnabled("gps", true);
    DartSide.Reply reply = call(activity, LOCATION_CHANNEL, "currentLocation", null);
    fix(activity, -7.25, 112.75, 12.5f);
    assertEquals("success {latitude=-7.25, longitude=112.75, accuracy=12.5}", reply.text);
    assertTrue(locations.getLocationUpdateListeners().isEmpty());
    // After the first answer, a later fix and a full timeout add no reply: the listener and the
    // timeout were removed, and answer skips a null result.
    fix(activity, 0, 0, 1f);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    assertEquals(1, reply.count);
  }

  @Test
  public void currentLocationFailsWithoutPermissionProviderOrFix() {
    MainActivity activity = start(true);
    assertEquals("location_permission_denied: Izin lokasi belum diberikan.",
        call(activity, LOCATION_CHANNEL, "currentLocation", null).text);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    ShadowLocationManager locations = shadowOf(activity.getSystemService(LocationManager.class));
    locations.setProviderEnabled("network", false);
    locations.setProviderEnabled("gps", false);
    // With both providers off, the request fails before it waits for a fix.
    assertEquals("location_disabled: Aktifkan GPS atau lokasi perangkat.",
        call(activity, LOCATION_CHANNEL, "currentLocation", null).text);
    locations.setProviderEnabled("network", true);
    DartSide.Reply pending = call(activity, LOCATION_CHANNEL, "currentLocation", null);
    // While one location request is pending, a second one is refused at once.
    assertEquals("location_busy: Lokasi sedang diperiksa.",
        call(activity, LOCATION_CHANNEL, "currentLocation", null).text);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    // 15 seconds with no fix ends the request with a timeout error and removes the listener.
    assertEquals("location_error: Lokasi GPS belum tersedia. Pastikan GPS aktif lalu coba lagi.", pending.text);
    assertTrue(locations.getLocationUpdateListeners().isEmpty());
  }

  @Test
  public void otherMethodsAreNotImplemented() {
    MainActivity activity = start(true);
    // Each channel answers only its own method names.
    assertEquals("notImplemented", call(activity, NFC_CHANNEL, "currentLocation", null).text);
    assertEquals("notImplemented", call(activity, LOCATION_CHANNEL, "readUid", null).text);
  }

  @Test
  public void handlerMessagesAreAsynchronous() {
    Message message = Message.obtain();
    start(true).handler.sendMessage(message);
    // Messages sent through the activity's handler come out marked asynchronous.
    assertTrue(message.isAsynchronous());
  }
}
