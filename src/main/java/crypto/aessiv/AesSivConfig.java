package crypto.aessiv;

import d2.x;

import i2.f0_2;
import i2.w0_2;

import java.security.InvalidAlgorithmParameterException;

/** Holds the AES-SIV primitive constructor, key type info, parameters serializer and key creator. */
public abstract class AesSivConfig {
  public static final x keyManager = new x(b_2.class,
      u1.b_2.class, new c_2(0));

  static {
    // Static initializers run in source order, so this call runs after keyManager is built and
    // before keyTypeInfo.
    f0_2.E();
  }

  public static final d2.f_2 keyTypeInfo =
      new d2.f_2(
          "type.googleapis.com/google.crypto.tink.AesSivKey", u1.b_2.class, w0_2.SYMMETRIC);

  public static final v1.g_2 parametersSerializer = new v1.g_2();

  public static final d_2 keyFactory = new d_2(0);

  public static void validateKeySize(AesSivParameters params)
      throws InvalidAlgorithmParameterException {
    // Only exactly 64 bytes passes; any other size, smaller or larger, is rejected before a key is
    // created.
    if (params.keySize != 64) {
      throw new InvalidAlgorithmParameterException(
          "invalid key size: " + params.keySize + ". Valid keys must have 64 bytes.");
    }
  }
}
