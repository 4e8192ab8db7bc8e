package d2;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Tink's shrunk serialization registry: keeps the parameters and key serializers and parsers. */
public final class o_2 {
  public static final o_2 b = new o_2();
  public final Set<s_2> registered = new LinkedHashSet<>();

  public void f(s_2 parametersSerializer) {
    registered.add(parametersSerializer);
  }

  public void e(s_2 parametersParser) {
    registered.add(parametersParser);
  }

  public void d(s_2 keySerializer) {
    registered.add(keySerializer);
  }

  public void c(s_2 keyParser) {
    registered.add(keyParser);
  }
}
