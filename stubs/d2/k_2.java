package d2;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Tink's shrunk key creation registry: key creators by parameters class. */
public final class k_2 {
  public static final k_2 b = new k_2();
  public final Map<Class<?>, Object> creators = new HashMap<>();

  public void a(Object creator, Class<?> parametersClass) {
    creators.put(parametersClass, creator);
  }
}
