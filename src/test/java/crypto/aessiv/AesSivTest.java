/*
 * Tests the AES-SIV parameters, the key factory, the single-key primitive, the keyset wrapper and
 * registration. The helpers build parameters through the builder, take the primitive straight from
 * the primitive constructor, and put a keyset together with the primary entry first. Registration
 * writes into static registries that every test shares, so the registration test clears them
 * before each register call.
 */
package crypto.aessiv;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeyStatus;
import com.google.crypto.tink.util.Bytes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.crypto.tink.internal.Util;
import d2.e0_2;
import d2.n_2;
import d2.x;
import d2.z_2;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import u1.g_2;

public class AesSivTest {
  private static final byte[] TEXT = "NIS 1234".getBytes(StandardCharsets.UTF_8);
  private static final byte[] AD = "card".getBytes(StandardCharsets.UTF_8);

  /**
   * v sets the key size, c sets the variant and e builds. e accepts a 32-byte size; the size is
   * only rejected later by validateKeySize and the key factory.
   */
  static AesSivParameters parameters(int keySize, AesSivVariant variant) throws GeneralSecurityException {
    e0_2 builder = AesSivParameters.builder();
    builder.v(keySize);
    builder.c = variant;
    return builder.e();
  }

  /**
   * Goes straight to the primitive constructor and skips the wrapper, so the output carries only
   * the key's own prefix.
   */
  static DeterministicAead primitive(AesSivKey key) throws GeneralSecurityException {
    return (DeterministicAead) AesSivConfig.primitiveConstructor.function.a(key);
  }

  @Test
  public void parametersCompareBySizeAndVariant() throws Exception {
    AesSivParameters tink = parameters(64, AesSivVariant.TINK);
    // Parameters compare by key size and variant only: a freshly built 64-byte TINK value equals
    // the template and has the same hash.
    assertEquals(AesSivKeyTemplates.TINK_KEY_TEMPLATE, tink);
    assertEquals(AesSivKeyTemplates.TINK_KEY_TEMPLATE.hashCode(), tink.hashCode());
    assertNotEquals(tink, parameters(64, AesSivVariant.NO_PREFIX));
    assertNotEquals(tink, parameters(32, AesSivVariant.TINK));
    assertEquals("AesSiv Parameters (variant: TINK, 64-byte key)", tink.toString());
    assertTrue(tink.hasIdRequirement());
    assertFalse(parameters(64, AesSivVariant.NO_PREFIX).hasIdRequirement());
    InvalidAlgorithmParameterException e = assertThrows(InvalidAlgorithmParameterException.class,
        () -> AesSivConfig.validateKeySize(parameters(32, AesSivVariant.NO_PREFIX)));
    // Only 64-byte keys pass validation, whatever the variant.
    assertEquals("invalid key size: 32. Valid keys must have 64 bytes.", e.getMessage());
  }

  @Test
  public void keyFactoryMakesFreshKeysWithTheVariantsPrefix() throws Exception {
    AesSivKey key = AesSivConfig.keyFactory.a(AesSivKeyTemplates.TINK_KEY_TEMPLATE, 0x01020304);
    assertEquals(64, key.keyBytes.length);
    // Id 0x01020304 gives marker byte 1 followed by the id big-endian: 1, 1, 2, 3, 4.
    assertArrayEquals(new byte[] {1, 1, 2, 3, 4}, key.outputPrefix.toByteArray());
    // Two keys with the same parameters and id still get different random bytes.
    assertFalse(Util.isPrefix(key.keyBytes,
        AesSivConfig.keyFactory.a(AesSivKeyTemplates.TINK_KEY_TEMPLATE, 0x01020304).keyBytes));
    // NO_PREFIX has no id requirement, so the id must be null and the prefix comes out empty.
    assertEquals(0, AesSivConfig.keyFactory.a(parameters(64, AesSivVariant.NO_PREFIX), null).outputPrefix.toByteArray().length);
    assertThrows(InvalidAlgorithmParameterException.class,
        () -> AesSivConfig.keyFactory.a(parameters(32, AesSivVariant.TINK), 1));
  }

  @Test
  public void primitiveIsDeterministicAndAuthenticated() throws Exception {
    AesSivKey key = AesSivConfig.keyFactory.a(AesSivKeyTemplates.TINK_KEY_TEMPLATE, 7);
    // Five bytes that do not start with 1. The d2.h_2 path uses whatever prefix the key carries,
    // as given.
    byte[] legacyPrefix = {0, 0, 0, 0, 9};
    d2.h_2 legacy = new d2.h_2(key.B(), key.keyBytes, Bytes.copyFrom(legacyPrefix));
    for (Object[] case_ : new Object[][] {{primitive(key), key.outputPrefix.toByteArray()},
        {AesSivKeyManager.primitiveRegistration.function.a(legacy), legacyPrefix}}) {
      DeterministicAead aead = (DeterministicAead) case_[0];
      byte[] ciphertext = aead.encryptDeterministically(TEXT, AD);
      assertArrayEquals(ciphertext, aead.encryptDeterministically(TEXT, AD));
      assertTrue(Util.isPrefix((byte[]) case_[1], ciphertext));
      assertArrayEquals(TEXT, aead.decryptDeterministically(ciphertext, AD));
      // Flipping the last bit must make decryption fail. The bit is then restored, so the next
      // check fails only because the associated data is wrong.
      ciphertext[ciphertext.length - 1] ^= 1;
      assertThrows(GeneralSecurityException.class, () -> aead.decryptDeterministically(ciphertext, AD));
      ciphertext[ciphertext.length - 1] ^= 1;
      assertThrows(GeneralSecurityException.class, () -> aead.decryptDeterministically(ciphertext, TEXT));
    }
  }

  @Test
  public void wrapperEncryptsWithPrimaryAndDecryptsByPrefix() throws Exception {
    AesSivRegistry.register();
    AesSivKey primary = AesSivConfig.keyFactory.a(AesSivKeyTemplates.TINK_KEY_TEMPLATE, 1);
    AesSivKey disabled = AesSivConfig.keyFactory.a(AesSivKeyTemplates.TINK_KEY_TEMPLATE, 2);
    AesSivKey other = AesSivConfig.keyFactory.a(AesSivKeyTemplates.TINK_KEY_TEMPLATE, 3);
    AesSivKey raw = AesSivConfig.keyFactory.a(parameters(64, AesSivVariant.NO_PREFIX), null);
    g_2 primaryEntry = new g_2(primary, KeyStatus.ENABLED, 1);
    // Four entries: primary id 1, a disabled id 2, an enabled id 3, and a key with no prefix under
    // id 4.
    DeterministicAead wrapped = (DeterministicAead) AesSivKeyManager.INSTANCE.b(keyset(primaryEntry,
        new g_2(disabled, KeyStatus.DISABLED, 2), new g_2(other, KeyStatus.ENABLED, 3), new g_2(raw, KeyStatus.ENABLED, 4)), new z_2());
    // The wrapper encrypts with the primary key alone, so its output equals the primary
    // primitive's own.
    assertArrayEquals(primitive(primary).encryptDeterministically(TEXT, AD),
        wrapped.encryptDeterministically(TEXT, AD));
    // Decryption chooses a key by the ciphertext's prefix; the key without a prefix still decrypts
    // a ciphertext that has none.
    for (AesSivKey key : new AesSivKey[] {primary, other, raw}) {
      assertArrayEquals(TEXT, wrapped.decryptDeterministically(primitive(key).encryptDeterministically(TEXT, AD), AD));
    }
    // A disabled key's ciphertext is not decrypted, even though the key is in the keyset.
    assertThrows(GeneralSecurityException.class,
        () -> wrapped.decryptDeterministically(primitive(disabled).encryptDeterministically(TEXT, AD), AD));

    d2.h_2 shortPrefix = new d2.h_2(raw.B(), raw.keyBytes, Bytes.copyFrom(new byte[3]));
    GeneralSecurityException e = assertThrows(GeneralSecurityException.class, () -> AesSivKeyManager.INSTANCE.b(
        keyset(primaryEntry, new g_2(shortPrefix, KeyStatus.ENABLED, 5)), new z_2()));
    // A 3-byte prefix is refused while the wrapper is built, not when it decrypts.
    assertEquals("PrefixMap only supports 0 and 5 byte prefixes", e.getMessage());

    i4.a_2 foreign = new i4.a_2(raw.B()) {};
    // Registering a constructor lets a primitive be built for this key class. The wrapper still
    // cannot find its output prefix, and its error message names the class and the parameters.
    n_2.b.b(new x(foreign.getClass(), DeterministicAead.class, k -> primitive(raw)));
    e = assertThrows(GeneralSecurityException.class, () -> AesSivKeyManager.INSTANCE.b(
        keyset(primaryEntry, new g_2(foreign, KeyStatus.ENABLED, 6)), new z_2()));
    assertEquals("Cannot get output prefix for key of class " + foreign.getClass().getName()
        + " with parameters AesSiv Parameters (variant: NO_PREFIX, 64-byte key)", e.getMessage());
  }

  /**
   * The primary goes at index 0 of the entries and is also set as the keyset's primary.
   */
  static e0_2 keyset(g_2 primary, g_2... others) {
    List<g_2> entries = new ArrayList<>(List.of(others));
    entries.add(0, primary);
    e0_2 keyset = new e0_2(0, false);
    keyset.b = entries;
    keyset.c = Map.of();
    keyset.primary = primary;
    return keyset;
  }

  @Test
  public void registerFillsTheRegistriesUnlessOnlyFipsIsAllowed() throws Exception {
    // The registries are static and other tests fill them, so they are emptied before each
    // register call.
    clearRegistries();
    AesSivRegistry.register();
    assertSame(AesSivKeyManager.INSTANCE, n_2.b.wrappers.get(DeterministicAead.class));
    assertSame(AesSivConfig.primitiveConstructor, n_2.b.constructors.get(AesSivKey.class));
    assertSame(AesSivKeyManager.primitiveRegistration, n_2.b.constructors.get(d2.h_2.class));
    // register adds these four values to the list in exactly this order.
    assertEquals(List.of(b2.a_2.a, b2.a_2.b, b2.a_2.c, b2.a_2.d), List.copyOf(d2.o_2.b.registered));
    assertEquals(AesSivKeyTemplates.TINK_KEY_TEMPLATE, d2.m_2.b.parameters.get("AES256_SIV"));
    assertEquals(parameters(64, AesSivVariant.NO_PREFIX), d2.m_2.b.parameters.get("AES256_SIV_RAW"));
    assertSame(AesSivConfig.keyDeriver, d2.l_2.b.derivers.get(AesSivParameters.class));
    assertSame(AesSivConfig.keyFactory, d2.k_2.b.creators.get(AesSivParameters.class));
    assertSame(AesSivConfig.keyTypeInfo,
        d2.a_2.d.keyManagers.get("type.googleapis.com/google.crypto.tink.AesSivKey"));

    clearRegistries();
    z1.a_2.onlyFips = true;
    // The flag is reset in finally, so a failing register does not leave later tests in FIPS-only
    // mode.
    try {
      AesSivRegistry.register();
    } finally {
      z1.a_2.onlyFips = false;
    }
    assertEquals(1, n_2.b.wrappers.size());
    // With only FIPS allowed, register leaves one wrapper, a constructor for d2.h_2 only, and
    // every other registry empty.
    assertEquals(List.of(d2.h_2.class), List.copyOf(n_2.b.constructors.keySet()));
    assertTrue(d2.o_2.b.registered.isEmpty() && d2.m_2.b.parameters.isEmpty()
        && d2.l_2.b.derivers.isEmpty() && d2.k_2.b.creators.isEmpty() && d2.a_2.d.keyManagers.isEmpty());
  }

  /**
   * Clears the same maps that register fills, plus the list of registered values.
   */
  private static void clearRegistries() {
    for (Map<?, ?> map : List.of(n_2.b.wrappers, n_2.b.constructors, d2.m_2.b.parameters,
        d2.l_2.b.derivers, d2.k_2.b.creators, d2.a_2.d.keyManagers)) {
      map.clear();
    }
    d2.o_2.b.registered.clear();
  }
}
