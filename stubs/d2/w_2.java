package d2;

import b2.c_2;
import com.google.crypto.tink.util.Bytes;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for Tink's shrunk prefix map: finds entries by the output prefix a ciphertext starts with. */
public final class w_2 {
  private final Map<Bytes, List<c_2>> entries;

  public w_2(Map<Bytes, List<c_2>> entries) {
    this.entries = entries;
  }

  /** The entries with a 5-byte prefix that starts the ciphertext, then those with an empty prefix. */
  public List<c_2> a(byte[] ciphertext) {
    List<c_2> found = new ArrayList<>();
    if (ciphertext.length >= 5) {
      found.addAll(entries.getOrDefault(Bytes.copyFrom(ciphertext, 0, 5), List.of()));
    }
    found.addAll(entries.getOrDefault(Bytes.copyFrom(new byte[0]), List.of()));
    return found;
  }
}
