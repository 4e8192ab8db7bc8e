package i2;

/** Stand-in for Tink's shrunk key material type. */
public enum w0_2 {
  SYMMETRIC
}
