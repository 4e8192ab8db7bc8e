package crypto.aessiv;

/** AES-SIV output prefix variants: b adds a 5-byte prefix with the key id, d adds none. */
public final class f_2 {
  public static final f_2 b = new f_2("TINK");
  public static final f_2 d = new f_2("NO_PREFIX");

  private final String name;

  private f_2(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
