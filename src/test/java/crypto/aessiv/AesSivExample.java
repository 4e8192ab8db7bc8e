/*
 * Registers AES-SIV and takes the "AES256_SIV" parameters from the registry. It then makes two
 * keys with ids 1001 and 1000 and wraps them with the first as primary. The same text is encrypted
 * twice to show that the ciphertexts are equal, and the first one is decrypted back. Each
 * ciphertext starts with the primary's prefix: byte 01, then 1001 as big-endian 000003E9.
 */
package crypto.aessiv;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeyStatus;
import com.google.crypto.tink.subtle.Hex;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import u1.g_2;

/** The AES-SIV library's example (mvn test -Dtest=AesSivExample): a two-key keyset, wrapped. */
public class AesSivExample {
  @Test
  public void example() throws Exception {
    // Must run first: the template lookup on the next line reads the registry that register fills.
    AesSivRegistry.register();
    AesSivParameters template = (AesSivParameters) d2.m_2.b.parameters.get("AES256_SIV");
    g_2 primary = new g_2(AesSivConfig.keyFactory.a(template, 1001), KeyStatus.ENABLED, 1001);
    g_2 older = new g_2(AesSivConfig.keyFactory.a(template, 1000), KeyStatus.ENABLED, 1000);
    DeterministicAead aead = (DeterministicAead) AesSivKeyManager.INSTANCE.b(AesSivTest.keyset(primary, older), new d2.z_2());

    byte[] text = "Siti Aminah, NIS 1234".getBytes(StandardCharsets.UTF_8);
    byte[] associatedData = "student-card".getBytes(StandardCharsets.UTF_8);
    byte[] first = aead.encryptDeterministically(text, associatedData);
    System.out.println("ciphertext 1: " + Hex.encode(first));
    System.out.println("ciphertext 2: " + Hex.encode(aead.encryptDeterministically(text, associatedData)));
    System.out.println("decrypted:    "
        + new String(aead.decryptDeterministically(first, associatedData), StandardCharsets.UTF_8));
  }
}
