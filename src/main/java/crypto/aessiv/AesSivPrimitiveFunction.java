/*
 * Turns a key into a DeterministicAead. Action 0 reads the bytes and output prefix of an
 * AesSivKey; any other action casts the key to d2.h_2 and uses its keyValue and the bytes from
 * c0(). Both paths end in create, which wraps Tink's AesSiv so that encryption puts the prefix in
 * front of the ciphertext and decryption checks that prefix and strips it before decrypting.
 */
package crypto.aessiv;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.subtle.AesSiv;
import com.google.crypto.tink.subtle.Bytes;
import java.security.GeneralSecurityException;
import java.util.Arrays;

/** Builds the AES-SIV primitive: action 0 for an AesSivKey, 1 for a legacy key (d2.h_2). */
public final class AesSivPrimitiveFunction implements d2.x.Function {
  /**
   * Chosen once at construction. Any value other than 0 takes the d2.h_2 path, so a key of another
   * class there fails on the cast.
   */
  public final int action;

  public AesSivPrimitiveFunction(int action) {
    this.action = action;
  }

  @Override
  public Object a(i4.a_2 key) throws GeneralSecurityException {
    if (action == 0) {
      return create(((AesSivKey) key).keyBytes, ((AesSivKey) key).outputPrefix.toByteArray());
    }
    d2.h_2 legacyKey = (d2.h_2) key;
    return create(legacyKey.keyValue, legacyKey.c0().toByteArray());
  }

  /** Tink's AesSiv behind the key's output prefix. */
  private static DeterministicAead create(byte[] keyBytes, byte[] prefix)
      throws GeneralSecurityException {
    AesSiv aesSiv = new AesSiv(keyBytes);
    return new DeterministicAead() {
      @Override
      public byte[] encryptDeterministically(byte[] plaintext, byte[] associatedData)
          throws GeneralSecurityException {
        return Bytes.concat(prefix, aesSiv.encryptDeterministically(plaintext, associatedData));
      }

      @Override
      public byte[] decryptDeterministically(byte[] ciphertext, byte[] associatedData)
          throws GeneralSecurityException {
        // Checked before any decryption. For a TINK key with id 7 the prefix is 01 00 00 00 07, so
        // a ciphertext made under another id is refused here.
        if (!Util.isPrefix(prefix, ciphertext)) {
          throw new GeneralSecurityException("Invalid ciphertext (output prefix mismatch)");
        }
        // The prefix length decides where the AES-SIV ciphertext starts: with a 5-byte prefix,
        // only the bytes from index 5 on are decrypted.
        return aesSiv.decryptDeterministically(
            Arrays.copyOfRange(ciphertext, prefix.length, ciphertext.length), associatedData);
      }
    };
  }
}
