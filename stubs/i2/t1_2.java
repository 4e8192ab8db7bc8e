package i2;

/** Stand-in for Tink's shrunk registry config proto. */
public final class t1_2 {
  public static final int CONFIG_NAME_FIELD_NUMBER = 1;
}
