package e3;

import d3.c_2;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for shrunk Kotlin mapOf: a map of the pairs in their order. */
public final class u_2 {
  public static Map<Object, Object> d0(c_2... pairs) {
    Map<Object, Object> map = new LinkedHashMap<>();
    for (c_2 pair : pairs) {
      map.put(pair.a, pair.b);
    }
    return map;
  }
}
