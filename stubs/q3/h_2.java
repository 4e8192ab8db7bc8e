package q3;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in for shrunk Kotlin null checks, handed on to Kotlin's Intrinsics. */
public final class h_2 {
  public static void d(String expression, Object value) {
    Intrinsics.checkNotNullExpressionValue(value, expression);
  }

  public static void e(String parameter, Object value) {
    Intrinsics.checkNotNullParameter(value, parameter);
  }
}
