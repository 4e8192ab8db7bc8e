package d2;

import java.security.GeneralSecurityException;

/** Stand-in for Tink's shrunk primitive constructor: builds a primitive from a key of one class. */
public final class x {
  public final Class<?> keyClass;
  public final Function function;

  public x(Class<?> keyClass, Class<?> primitiveClass, Function function) {
    this.keyClass = keyClass;
    this.function = function;
  }

  public interface Function {
    Object a(i4.a_2 key) throws GeneralSecurityException;
  }
}
