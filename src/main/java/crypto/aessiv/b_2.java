package crypto.aessiv;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/** An AES-SIV key: its bytes, parameters and the output prefix (f) that its variant and id give. */
public final class b_2 extends i4.a_2 {
  public final AesSivParameters parameters;
  public final byte[] keyBytes;
  public final k2.a_2 f;

  public b_2(AesSivParameters parameters, byte[] keyBytes, Integer idRequirement)
      throws GeneralSecurityException {
    super(parameters);
    if (parameters.a() != (idRequirement != null)) {
      throw new GeneralSecurityException("The key id must be given exactly when the variant needs one");
    }
    this.parameters = parameters;
    this.keyBytes = keyBytes;
    // Variant b: a marker byte 1, then the key id big-endian; variant d: no prefix.
    this.f = new k2.a_2(parameters.variant == f_2.b
        ? ByteBuffer.allocate(5).put((byte) 1).putInt(idRequirement).array()
        : new byte[0]);
  }
}
