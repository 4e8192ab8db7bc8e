package d2;

import b2.c_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Stand-in for Tink's shrunk prefix map: finds entries by the output prefix a ciphertext starts with. */
public final class w_2 {
  private final Map<k2.a_2, List<c_2>> entries;

  public w_2(Map<k2.a_2, List<c_2>> entries) {
    this.entries = entries;
  }

  /** The entries with a 5-byte prefix that starts the ciphertext, then those with an empty prefix. */
  public List<c_2> a(byte[] ciphertext) {
    List<c_2> found = new ArrayList<>();
    if (ciphertext.length >= 5) {
      found.addAll(entries.getOrDefault(new k2.a_2(Arrays.copyOf(ciphertext, 5)), List.of()));
    }
    found.addAll(entries.getOrDefault(new k2.a_2(new byte[0]), List.of()));
    return found;
  }
}
