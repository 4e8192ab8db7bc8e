package c;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a shrunk lifecycle owner: its lifecycle keeps the observers added to it. */
public class p {
  private final Lifecycle lifecycle = new Lifecycle();

  public Lifecycle getLifecycle() {
    return lifecycle;
  }

  public static final class Lifecycle {
    public final List<Object> observers = new ArrayList<>();

    public void a(Object observer) {
      observers.add(observer);
    }
  }
}
