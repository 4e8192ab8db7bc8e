package k2;

import java.util.Arrays;

/** Stand-in for Tink's shrunk Bytes: a byte array compared by content. */
public final class a_2 {
  public final byte[] a_3;

  public a_2(byte[] a_3) {
    this.a_3 = a_3.clone();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof a_2 && Arrays.equals(((a_2) o).a_3, a_3);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(a_3);
  }
}
