package i4;

/** Stand-in for Tink's shrunk Key: a key knows its parameters (B()). */
public abstract class a_2 {
  private final u1.k_2 parameters;

  protected a_2(u1.k_2 parameters) {
    this.parameters = parameters;
  }

  public u1.k_2 B() {
    return parameters;
  }
}
