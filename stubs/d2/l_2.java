package d2;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Tink's shrunk key derivation registry: key derivers by parameters class. */
public final class l_2 {
  public static final l_2 b = new l_2();
  public final Map<Class<?>, Object> derivers = new HashMap<>();

  public void a(Object deriver, Class<?> parametersClass) {
    derivers.put(parametersClass, deriver);
  }
}
