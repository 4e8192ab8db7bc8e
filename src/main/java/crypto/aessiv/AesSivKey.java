package crypto.aessiv;

import com.google.crypto.tink.util.Bytes;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/** An AES-SIV key: its bytes and the output prefix that its variant and id give. */
public final class AesSivKey extends i4.a_2 {
  public final byte[] keyBytes;
  public final Bytes outputPrefix;

  public AesSivKey(AesSivParameters parameters, byte[] keyBytes, Integer idRequirement)
      throws GeneralSecurityException {
    super(parameters);
    if (parameters.hasIdRequirement() != (idRequirement != null)) {
      throw new GeneralSecurityException("The key id must be given exactly when the variant needs one");
    }
    this.keyBytes = keyBytes;
    // TINK: a marker byte 1, then the key id big-endian; NO_PREFIX: no prefix.
    this.outputPrefix = Bytes.copyFrom(parameters.variant == AesSivVariant.TINK
        ? ByteBuffer.allocate(5).put((byte) 1).putInt(idRequirement).array()
        : new byte[0]);
  }
}
