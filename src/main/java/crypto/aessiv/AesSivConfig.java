package crypto.aessiv;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.proto.KeyData.KeyMaterialType;

import d2.x;

import i2.f0_2;

import java.security.InvalidAlgorithmParameterException;

/** Holds the AES-SIV primitive constructor, key type info, key deriver and key creator. */
public abstract class AesSivConfig {
  public static final x primitiveConstructor = new x(AesSivKey.class,
      DeterministicAead.class, new AesSivPrimitiveFunction(0));

  static {
    // Static initializers run in source order, so this call runs after primitiveConstructor is built
    // and before keyTypeInfo.
    f0_2.E();
  }

  public static final d2.f_2 keyTypeInfo =
      new d2.f_2(
          "type.googleapis.com/google.crypto.tink.AesSivKey", DeterministicAead.class,
          KeyMaterialType.SYMMETRIC);

  public static final v1.g_2 keyDeriver = new v1.g_2();

  public static final AesSivKeyCreator keyFactory = new AesSivKeyCreator();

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
