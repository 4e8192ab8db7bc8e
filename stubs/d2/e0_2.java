package d2;

import crypto.aessiv.AesSivParameters;
import crypto.aessiv.AesSivVariant;
import java.security.GeneralSecurityException;
import java.util.List;

/**
 * Stand-in for a shrunk Tink class with two uses. As a parameters builder, b is the key size and c
 * the variant. As a keyset, b lists its entries (u1.g_2), c maps annotation classes to annotations
 * and primary is the primary entry.
 */
public final class e0_2 {
  public Object b;
  public Object c;
  public u1.g_2 primary;

  public e0_2(int kind, boolean flag) {
  }

  public void v(int keySize) {
    b = keySize;
  }

  public AesSivParameters e() throws GeneralSecurityException {
    if (b == null || c == null) {
      throw new GeneralSecurityException("Key size and variant must be set");
    }
    return new AesSivParameters((Integer) b, (AesSivVariant) c);
  }

  public u1.g_2 l(int i) {
    return (u1.g_2) ((List<?>) b).get(i);
  }

  public u1.g_2 n() {
    return primary;
  }
}
