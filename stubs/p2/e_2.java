package p2;

import io.flutter.plugin.common.MethodChannel;

/** Stand-in for a shrunk file request that holds a method result. */
public final class e_2 {
  public final MethodChannel.Result d;

  public e_2(MethodChannel.Result d) {
    this.d = d;
  }
}
