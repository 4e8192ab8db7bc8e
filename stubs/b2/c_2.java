package b2;

import com.google.crypto.tink.DeterministicAead;

/** Stand-in for a shrunk Tink keyset entry's primitive (a) with its key id (b). */
public final class c_2 {
  public final DeterministicAead a;
  public final int b;

  public c_2(DeterministicAead a, int b) {
    this.a = a;
    this.b = b;
  }
}
