/*
 * Builds one DeterministicAead from a keyset for the registry. Each enabled key gets its own
 * primitive, which is wrapped with its d value and filed under its output prefix. The key from
 * keyset.n() becomes a separate wrapped entry. The b2.d_2 that comes back holds that entry and a
 * w_2 over the prefix map.
 */
package crypto.aessiv;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeyStatus;
import com.google.crypto.tink.util.Bytes;

import d2.c0_2;
import d2.e0_2;
import d2.w_2;
import d2.x;
import d2.z_2;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Combines the enabled primitives of a keyset into one primitive that finds keys by output prefix. */
public final class AesSivKeyManager implements c0_2 {

  /**
   * Shared instance that AesSivRegistry registers with n_2.b.
   */
  public static final AesSivKeyManager INSTANCE = new AesSivKeyManager();

  /**
   * Turns d2.h_2 keys into DeterministicAead through AesSivPrimitiveFunction action 1, and
   * AesSivRegistry registers it next to the manager.
   */
  public static final x
      primitiveRegistration =
          new x(
              d2.h_2.class,
              DeterministicAead.class,
              new AesSivPrimitiveFunction(1));

  @Override
  public Class<DeterministicAead> a() {
    return DeterministicAead.class;
  }

  @Override
  public Object b(
      e0_2 keyset, z_2 primitiveFactory)
      throws GeneralSecurityException {
    final HashMap<Bytes, List<b2.c_2>>
        primitives = new HashMap<>();
    // Keys are visited in keyset order, so keys that share a prefix keep that order inside their
    // list.
    for (int i = 0; i < ((List) keyset.b).size(); i++) {
      u1.g_2 key = keyset.l(i);
      // Only keys whose status equals KeyStatus.ENABLED get a primitive; all other keys are left out
      // of the map.
      if (key.c.equals(KeyStatus.ENABLED)) {
        DeterministicAead publicPrimitive = (DeterministicAead) primitiveFactory.a(key);
        i4.a_2 proto = key.a();
        Bytes identifier = null;
        // The prefix comes from the key object; any key type other than AesSivKey or d2.h_2 fails
        // the whole call.
        if (proto instanceof AesSivKey) {
          identifier = ((AesSivKey) proto).outputPrefix;
        } else if (proto instanceof d2.h_2) {
          identifier = ((d2.h_2) proto).c0();
        } else {
          throw new GeneralSecurityException(
              "Cannot get output prefix for key of class "
                  + proto.getClass().getName()
                  + " with parameters "
                  + proto.B());
        }
        b2.c_2 wrapped =
            new b2.c_2(publicPrimitive, key.d);
        List<b2.c_2> primitiveList = null;
        byte[] identifierBytes = identifier.toByteArray();
        // Prefixes must be empty or exactly 5 bytes, and a 3-byte prefix, for example, fails the
        // whole call, not just that key.
        if (identifierBytes.length != 0 && identifierBytes.length != 5) {
          throw new GeneralSecurityException("PrefixMap only supports 0 and 5 byte prefixes");
        }
        // Keys with equal prefixes share one list, so two enabled keys with the same 5-byte prefix
        // both stay in the map.
        if (primitives.containsKey(identifier)) {
          primitiveList = primitives.get(identifier);
        } else {
          primitiveList = new ArrayList<>();
          primitives.put(identifier, primitiveList);
        }
        primitiveList.add(wrapped);
      }
    }
    // A non-null entry for d2.j_2 in keyset.c ends the call with ClassCastException before any
    // result is built.
    if (((Map) keyset.c).get(d2.j_2.class) != null) {
      throw new ClassCastException();
    }
    return new b2.d_2(
        new b2.c_2((DeterministicAead) primitiveFactory.a(keyset.n()), keyset.n().d),
        new w_2(primitives));
  }

  @Override
  public Class<DeterministicAead> c() {
    return DeterministicAead.class;
  }

}
