package i4;

import com.google.crypto.tink.Parameters;

/** Stand-in for Tink's shrunk Key: a key knows its parameters (B()). */
public abstract class a_2 {
  private final Parameters parameters;

  protected a_2(Parameters parameters) {
    this.parameters = parameters;
  }

  public Parameters B() {
    return parameters;
  }
}
