package crypto.aessiv;

import com.google.crypto.tink.subtle.Random;
import java.security.GeneralSecurityException;

/** Creates AES-SIV keys of fresh random bytes for parameters and a key id. */
public final class d_2 {
  public d_2(int action) {
  }

  public b_2 a(AesSivParameters parameters, Integer idRequirement)
      throws GeneralSecurityException {
    AesSivConfig.validateKeySize(parameters);
    return new b_2(parameters, Random.randBytes(parameters.keySize), idRequirement);
  }
}
