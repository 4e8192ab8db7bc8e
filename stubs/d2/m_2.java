package d2;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Tink's shrunk parameters registry: parameters by name. */
public final class m_2 {
  public static final m_2 b = new m_2();
  public final Map<String, Object> parameters = new HashMap<>();

  public void b(Map<String, ?> named) {
    parameters.putAll(named);
  }
}
