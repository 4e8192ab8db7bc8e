/*
 * Later registrations replace earlier ones; a(key) throws unless a constructor matches the key's
 * exact class.
 */
package d2;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for Tink's shrunk primitive registry: wrappers by primitive class, constructors by key class. */
public final class n_2 {
  public static final n_2 b = new n_2();
  public final Map<Class<?>, c0_2> wrappers = new HashMap<>();
  public final Map<Class<?>, x> constructors = new HashMap<>();

  public void c(c0_2 wrapper) {
    wrappers.put(wrapper.a(), wrapper);
  }

  public void b(x constructor) {
    constructors.put(constructor.keyClass, constructor);
  }

  public Object a(i4.a_2 key) throws GeneralSecurityException {
    x constructor = constructors.get(key.getClass());
    if (constructor == null) {
      throw new GeneralSecurityException("No primitive constructor for " + key.getClass().getName());
    }
    return constructor.function.a(key);
  }
}
