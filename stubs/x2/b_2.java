package x2;

import io.flutter.plugin.common.MethodChannel;

/** Stand-in for a shrunk result handler that holds a method result. */
public final class b_2 {
  public final MethodChannel.Result b;

  public b_2(MethodChannel.Result b) {
    this.b = b;
  }
}
