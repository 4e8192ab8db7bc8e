/*
 * Runs UiRunnable with different action codes and checks the effect of each one. Action 2 adds a
 * lifecycle observer that holds the given callback and owner. Action 3 passes a string to a
 * JavaScriptChannel. Actions 4, 5 and 7 reply through a MethodChannel.Result, and action 6 sets a
 * text. Action 9 hands over a typeface. A second test checks ByteFormatter: action 1 returns a
 * z3.p element and gives null for any other type, while action 0 formats a byte as hex.
 */
package app.nfc.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;
import androidx.fragment.app.k0_2;
import c.g_2;
import c.y_2;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.webviewflutter.JavaScriptChannel;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import m.s_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiRunnableTest {
  /**
   * Every call on the shared result is appended in order, so one list checks the replies of
   * actions 4, 5, 5 and 7 together.
   */
  private final List<String> replies = new ArrayList<>();
  private final MethodChannel.Result result = new MethodChannel.Result() {
    @Override
    public void success(Object value) {
      replies.add("success " + value);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
      replies.add(errorCode + ": " + errorMessage);
    }

    @Override
    public void notImplemented() {
      replies.add("notImplemented");
    }
  };

  @Test
  public void eachActionDeliversItsValue() {
    k0_2 owner = new k0_2();
    y_2 callback = new y_2();
    new UiRunnable(2, owner, callback).run();
    // The first observer on the owner's lifecycle is the one that action 2 added.
    g_2 observer = (g_2) owner.getLifecycle().observers.get(0);
    assertSame(callback, observer.callback);
    assertSame(owner, observer.owner);

    JavaScriptChannel channel = new JavaScriptChannel();
    new UiRunnable(3, channel, "hello").run();
    assertEquals(List.of("hello"), channel.messages);

    new UiRunnable(4, new l2.i_2(result), 42).run();
    new UiRunnable(5, new File("/tmp/card.json"), new p2.e_2(result)).run();
    // With a null file, action 5 answers with the write-file error rather than success.
    new UiRunnable(5, null, new p2.e_2(result)).run();
    new UiRunnable(7, new x2.b_2(result), new ArrayList<>(List.of("a", "b"))).run();
    assertEquals(List.of("success 42", "success /tmp/card.json",
        "Write file error: Could not write file at specified path!", "success [a, b]"), replies);

    s2.e_2 target = new s2.e_2();
    new UiRunnable(6, new s2.d_2(target), "text").run();
    assertEquals("text", target.text);

    s_2 fontCallback = new s_2();
    new UiRunnable(9, fontCallback, Typeface.DEFAULT_BOLD).run();
    assertSame(Typeface.DEFAULT_BOLD, fontCallback.typeface);
  }

  @Test
  public void byteFormatterKeepsOnlyPElements() {
    z3.p element = new z3.p() {};
    assertSame(element, new ByteFormatter(1).invoke(element));
    assertNull(new ByteFormatter(1).invoke(new g3.f_2() {}));
    // The byte -1 becomes "FF", so it is formatted as unsigned, with two upper-case digits.
    assertEquals("FF", new ByteFormatter(0).invoke((byte) -1));
  }
}
