package d2;

/** Stand-in for Tink's shrunk legacy proto key: key material with its own output prefix. */
public final class h_2 extends i4.a_2 {
  public final byte[] keyValue;
  private final k2.a_2 outputPrefix;

  public h_2(u1.k_2 parameters, byte[] keyValue, k2.a_2 outputPrefix) {
    super(parameters);
    this.keyValue = keyValue;
    this.outputPrefix = outputPrefix;
  }

  public k2.a_2 c0() {
    return outputPrefix;
  }
}
