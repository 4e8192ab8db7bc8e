package b2;

import com.google.crypto.tink.DeterministicAead;
import d2.w_2;
import java.security.GeneralSecurityException;

/** Stand-in for Tink's shrunk wrapped deterministic AEAD: encrypts with the primary, decrypts by prefix. */
public final class d_2 implements DeterministicAead {
  private final c_2 primary;
  private final w_2 entries;

  public d_2(c_2 primary, w_2 entries) {
    this.primary = primary;
    this.entries = entries;
  }

  @Override
  public byte[] encryptDeterministically(byte[] plaintext, byte[] associatedData)
      throws GeneralSecurityException {
    return primary.a.encryptDeterministically(plaintext, associatedData);
  }

  @Override
  public byte[] decryptDeterministically(byte[] ciphertext, byte[] associatedData)
      throws GeneralSecurityException {
    for (c_2 entry : entries.a(ciphertext)) {
      try {
        return entry.a.decryptDeterministically(ciphertext, associatedData);
      } catch (GeneralSecurityException e) {
        // Another key with the same prefix may still fit.
      }
    }
    throw new GeneralSecurityException("decryption failed");
  }
}
