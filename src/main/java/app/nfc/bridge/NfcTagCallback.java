/*
 * Handles each tag the NFC reader finds in one of two modes, chosen by the activity's
 * pendingNfcPayload. With a payload set, it writes that text to the tag as one MIME record, and
 * formats the tag first when it has no NDEF support yet. With no payload, it reads the tag's UID
 * and technology list into a map. Results and errors are posted back with runOnUiThread, because
 * the reader callback does not run on the UI thread, and reach the activity through
 * ShowMessageTask or UiRunnable.
 */
package app.nfc.bridge;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcV;

import id.web.qantra.MainActivity;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NfcTagCallback implements NfcAdapter.ReaderCallback {
    public final MainActivity activity;

    public NfcTagCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.nfc.NfcAdapter.ReaderCallback
    public final void onTagDiscovered(Tag tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        MainActivity mainActivity = this.activity;
        // A non-null payload selects write mode, and both exits of that path return, so the same
        // tag is never read afterwards.
        String payload = mainActivity.pendingNfcPayload;
        if (payload != null) {
            Charset charset = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
            byte[] bytes = payload.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            NdefMessage ndefMessage = new NdefMessage(NdefRecord.createMime("application/vnd.qantra.student-card", bytes));
            try {
                Ndef ndef = Ndef.get(tag);
                if (ndef != null) {
                    ndef.connect();
                    try {
                        if (!ndef.isWritable()) {
                            throw new IOException("Kartu NFC tidak dapat ditulis.");
                        }
                        // The size compared is the whole encoded message, record header included,
                        // not just the UTF-8 text.
                        if (ndef.getMaxSize() < ndefMessage.toByteArray().length) {
                            throw new IOException("Kapasitas kartu NFC tidak cukup.");
                        }
                        ndef.writeNdefMessage(ndefMessage);
                    } finally {
                        ndef.close();
                    }
                } else {
                    // A tag without Ndef support can still take the message if it is
                    // NdefFormatable, because format writes the message while formatting.
                    NdefFormatable ndefFormatable = NdefFormatable.get(tag);
                    if (ndefFormatable == null) {
                        throw new IOException("Kartu tidak mendukung format NDEF.");
                    }
                    ndefFormatable.connect();
                    try {
                        ndefFormatable.format(ndefMessage);
                    } finally {
                        ndefFormatable.close();
                    }
                }
                // Success reaches the activity through ShowMessageTask action 2, which sends an
                // NFC result with no data and no message.
                mainActivity.runOnUiThread(new ShowMessageTask(mainActivity, 2));
                return;
            } catch (Exception e) {
                // Any failure, the IOExceptions above included, goes to UiRunnable action 1, which
                // shows the exception's message or a default text.
                mainActivity.runOnUiThread(new UiRunnable(1, mainActivity, e));
                return;
            }
        }
        byte[] id = tag.getId();
        Intrinsics.checkNotNullExpressionValue(id, "getId(...)");
        // Joins the ID bytes as hex with no separator and no limit (-1), so bytes 04 A1 FF give
        // "04A1FF".
        String uid = ArraysKt.joinToString(id, "", "", "", -1, "...", new ByteFormatter(0));
        String[] techList = tag.getTechList();
        Intrinsics.checkNotNullExpressionValue(techList, "getTechList(...)");
        List techs = ArraysKt.toList(techList);
        // Only the NfcV class name in the tech list switches the labels to NFC-V and ISO 15693,
        // and the frequency is always reported as 13.56.
        boolean contains = techs.contains(NfcV.class.getName());
        Map tagInfo = MapsKt.mapOf(new Pair("uid", uid), new Pair("technology", contains ? "NFC-V" : "NFC"), new Pair("tag_type", contains ? "ISO 15693" : "NFC"), new Pair("frequency_mhz", 13.56), new Pair("iso15693", contains), new Pair("tech_list", techs));
        mainActivity.runOnUiThread(new UiRunnable(0, mainActivity, tagInfo));
    }
}
