/*
 * Registers AES-SIV with the shared registries when the class loads. The key manager and its
 * wrapper come first. Unless the early-return check holds, the serializers, primitive constructor,
 * two named templates, key deriver, key creator and key type info follow.
 */
package crypto.aessiv;

import d2.e0_2;
import d2.k_2;
import d2.l_2;
import d2.m_2;
import d2.n_2;
import d2.o_2;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Registers the AES-SIV primitives, key type, parameters and key templates. */
public abstract class AesSivRegistry {

  static {
    try {
      register();
    } catch (GeneralSecurityException e) {
      // Wrapping the checked exception makes loading the class fail.
      throw new ExceptionInInitializerError(e);
    }
  }

  public static void register() throws GeneralSecurityException {
    n_2.b.c(AesSivKeyManager.INSTANCE);
    n_2.b.b(AesSivKeyManager.primitiveRegistration);

    // When z1.a_2.a() returns true, registration stops here with only the manager and wrapper in
    // place.
    if (z1.a_2.a()) {
      return;
    }
    // Otherwise the check with argument 1 must pass, or the FIPS error is thrown after the wrapper
    // has already been registered.
    if (!androidx.datastore.preferences.protobuf.d_2.b(
        1)) {
      throw new GeneralSecurityException(
          "Registering AES SIV is not supported in FIPS mode");
    }
    o_2 serializationRegistry = o_2.b;
    serializationRegistry.f(b2.a_2.a);
    serializationRegistry.e(b2.a_2.b);
    serializationRegistry.d(b2.a_2.c);
    serializationRegistry.c(b2.a_2.d);
    n_2.b.b(AesSivConfig.primitiveConstructor);
    Map<String, AesSivParameters> map = new HashMap<>();
    // Both templates use 64-byte keys: AES256_SIV has variant TINK and AES256_SIV_RAW has variant
    // NO_PREFIX.
    map.put("AES256_SIV", AesSivKeyTemplates.TINK_KEY_TEMPLATE);
    e0_2 parameters = AesSivParameters.builder();
    parameters.v(64);
    parameters.c = AesSivVariant.NO_PREFIX;
    map.put("AES256_SIV_RAW", parameters.e());
    m_2.b.b(Collections.unmodifiableMap(map));
    l_2.b.a(AesSivConfig.keyDeriver,
        AesSivParameters.class);
    k_2.b.a(AesSivConfig.keyFactory, AesSivParameters.class);
    d2.a_2.d.d(AesSivConfig.keyTypeInfo);
  }
}
