package b2;

/** Stand-in for a shrunk Tink keyset entry's primitive (a) with its key id (b). */
public final class c_2 {
  public final u1.b_2 a;
  public final int b;

  public c_2(u1.b_2 a, int b) {
    this.a = a;
    this.b = b;
  }
}
