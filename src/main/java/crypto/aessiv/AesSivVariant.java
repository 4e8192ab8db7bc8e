package crypto.aessiv;

/** AES-SIV output prefix variants: TINK adds a 5-byte prefix with the key id, NO_PREFIX adds none. */
public final class AesSivVariant {
  public static final AesSivVariant TINK = new AesSivVariant("TINK");
  public static final AesSivVariant NO_PREFIX = new AesSivVariant("NO_PREFIX");

  private final String name;

  private AesSivVariant(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
