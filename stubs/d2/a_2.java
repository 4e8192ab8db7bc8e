package d2;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Tink's shrunk key manager registry: key managers by type URL. */
public final class a_2 {
  public static final a_2 d = new a_2();
  public final Map<String, f_2> keyManagers = new HashMap<>();

  public void d(f_2 keyManager) {
    keyManagers.put(keyManager.typeUrl, keyManager);
  }
}
