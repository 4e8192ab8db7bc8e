package d2;

import java.security.GeneralSecurityException;

/** Stand-in for Tink's shrunk primitive wrapper: turns a keyset into one primitive. */
public interface c0_2 {
  Class<?> a();

  Object b(e0_2 keyset, z_2 primitiveFactory) throws GeneralSecurityException;

  Class<?> c();
}
