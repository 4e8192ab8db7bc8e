/*
 * Runnable that sends the activity a fixed NFC or location outcome, chosen by the action code.
 */
package app.nfc.bridge;

import id.web.qantra.MainActivity;

public final class ShowMessageTask implements Runnable {
    public final int action;
    public final MainActivity activity;

    public ShowMessageTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                // Action 0 reports a scan timeout as an NFC result that carries only a message.
                MainActivity.deliverNfcResult(this.activity, null, "Waktu pemindaian habis. Tempelkan ulang kartu dan coba lagi.", 3);
                break;
            case 1:
                MainActivity.deliverLocationResult(this.activity, null, "Lokasi GPS belum tersedia. Pastikan GPS aktif lalu coba lagi.", 1);
                break;
            default:
                // Any other action, such as 2 after a successful tag write, sends an NFC result
                // with neither data nor message.
                MainActivity.deliverNfcResult(this.activity, null, null, 7);
                break;
        }
    }
}
