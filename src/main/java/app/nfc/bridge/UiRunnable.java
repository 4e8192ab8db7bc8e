/*
 * UI-thread task whose action code picks the call to make with the two stored arguments, each cast
 * to the type that action needs. Actions 0 and 1 report NFC read results and write failures to
 * MainActivity. The other actions hand a value or an error to a result object, a channel, a
 * lifecycle or a listener.
 */
package app.nfc.bridge;

import android.graphics.Typeface;

import androidx.fragment.app.k0_2;

import c.g_2;
import c.p;
import c.y_2;

import id.web.qantra.MainActivity;

import io.flutter.plugins.webviewflutter.JavaScriptChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import l2.i_2;

import m.s_2;

public final class UiRunnable implements Runnable {
    public final int action;
    public final Object arg1;
    public final Object arg2;

    public UiRunnable(int action, Object arg1, Object arg2) {
        this.action = action;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Action 0 passes the tag map built by NfcTagCallback, with a null message.
                MainActivity.deliverNfcResult((MainActivity) this.arg1, (Map) this.arg2, null, 5);
                break;
            case 1:
                MainActivity activity = (MainActivity) this.arg1;
                Exception error = (Exception) this.arg2;
                String message = error.getMessage();
                // An exception without a message still yields text, so this path never sends a
                // null message.
                if (message == null) {
                    message = "Penulisan identitas ke kartu NFC gagal.";
                }
                MainActivity.deliverNfcResult(activity, null, message, 3);
                break;
            case 2:
                p owner = (k0_2) this.arg1;
                y_2 callback = (y_2) this.arg2;
                owner.getLifecycle().a(new g_2(0, callback, owner));
                break;
            case 3:
                // Action 3 hands the string to JavaScriptChannel's static a method.
                JavaScriptChannel.a((JavaScriptChannel) this.arg1, (String) this.arg2);
                break;
            case 4:
                ((i_2) this.arg1).a.success(this.arg2);
                break;
            case 5:
                File file = (File) this.arg1;
                p2.e_2 fileRequest = (p2.e_2) this.arg2;
                // A null file means the write failed, so the caller gets an error instead of a
                // path.
                if (file == null) {
                    fileRequest.d.error("Write file error", "Could not write file at specified path!", null);
                    break;
                } else {
                    fileRequest.d.success(file.getPath());
                    break;
                }
            case 6:
                s2.e_2 listener = (s2.d_2) this.arg1;
                String text = (String) this.arg2;
                listener.f.b(text);
                break;
            case 7:
                x2.b_2 resultHandler = (x2.b_2) this.arg1;
                ArrayList results = (ArrayList) this.arg2;
                resultHandler.b.success(results);
                break;
            default:
                ((s_2) this.arg1).b((Typeface) this.arg2);
                break;
        }
    }
}
