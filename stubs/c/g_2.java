package c;

/** Stand-in for a shrunk lifecycle observer that ties a callback to its owner. */
public final class g_2 {
  public final y_2 callback;
  public final p owner;

  public g_2(int action, y_2 callback, p owner) {
    this.callback = callback;
    this.owner = owner;
  }
}
