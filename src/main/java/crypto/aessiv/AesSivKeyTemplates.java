package crypto.aessiv;

import com.google.crypto.tink.internal.TinkBugException;

import d2.e0_2;

/** Predefined AES-SIV parameters with a 64-byte key. */
public abstract class AesSivKeyTemplates {

  public static final AesSivParameters TINK_KEY_TEMPLATE;

  static {
    try {
      e0_2 parameters = AesSivParameters.builder();
      parameters.v(64);
      parameters.c = AesSivVariant.TINK;
      // Uses variant TINK, unlike the raw template; 64 bytes matches validateKeySize. Any failure is
      // rethrown wrapped and fails class loading.
      TINK_KEY_TEMPLATE = parameters.e();
    } catch (Exception e) {
      throw new TinkBugException(e);
    }
  }
}
