package d2;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.util.Bytes;

/** Stand-in for Tink's shrunk legacy proto key: key material with its own output prefix. */
public final class h_2 extends i4.a_2 {
  public final byte[] keyValue;
  private final Bytes outputPrefix;

  public h_2(Parameters parameters, byte[] keyValue, Bytes outputPrefix) {
    super(parameters);
    this.keyValue = keyValue;
    this.outputPrefix = outputPrefix;
  }

  public Bytes c0() {
    return outputPrefix;
  }
}
