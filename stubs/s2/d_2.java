package s2;

/** Stand-in for a shrunk listener that passes texts on to the one it wraps. */
public final class d_2 extends e_2 {
  public d_2(e_2 f) {
    this.f = f;
  }
}
