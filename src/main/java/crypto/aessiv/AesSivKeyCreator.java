package crypto.aessiv;

import com.google.crypto.tink.subtle.Random;
import java.security.GeneralSecurityException;

/** Creates AES-SIV keys of fresh random bytes for parameters and a key id. */
public final class AesSivKeyCreator {
  public AesSivKey a(AesSivParameters parameters, Integer idRequirement)
      throws GeneralSecurityException {
    AesSivConfig.validateKeySize(parameters);
    return new AesSivKey(parameters, Random.randBytes(parameters.keySize), idRequirement);
  }
}
