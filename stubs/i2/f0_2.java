package i2;

/** Stand-in for Tink's shrunk AES-SIV key proto; E() sets up its default instance, which nothing here reads. */
public final class f0_2 {
  public static void E() {
  }
}
