package l2;

import io.flutter.plugin.common.MethodChannel;

/** Stand-in for a shrunk plugin task that holds a method result. */
public final class i_2 {
  public final MethodChannel.Result a;

  public i_2(MethodChannel.Result a) {
    this.a = a;
  }
}
