package u1;

import com.google.crypto.tink.KeyStatus;

/** Stand-in for a shrunk Tink keyset entry: its key, status (c) and key id (d). */
public final class g_2 {
  private final i4.a_2 key;
  public final KeyStatus c;
  public final int d;

  public g_2(i4.a_2 key, KeyStatus c, int d) {
    this.key = key;
    this.c = c;
    this.d = d;
  }

  public i4.a_2 a() {
    return key;
  }
}
