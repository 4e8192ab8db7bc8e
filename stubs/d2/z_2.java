package d2;

import java.security.GeneralSecurityException;

/** Stand-in for Tink's shrunk primitive factory: builds an entry's primitive through the registry. */
public final class z_2 {
  public Object a(u1.g_2 entry) throws GeneralSecurityException {
    return n_2.b.a(entry.a());
  }
}
