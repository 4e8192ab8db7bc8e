package m;

import android.graphics.Typeface;

/** Stand-in for a shrunk font callback: keeps the Typeface it receives. */
public class s_2 {
  public Typeface typeface;

  public void b(Typeface typeface) {
    this.typeface = typeface;
  }
}
