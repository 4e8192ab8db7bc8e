package u1;

/** Stand-in for Tink's shrunk key status: b disabled, c enabled. */
public enum c_2 {
  b,
  c
}
