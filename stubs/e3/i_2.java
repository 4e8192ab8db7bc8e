package e3;

import java.util.List;
import kotlin.collections.ArraysKt;
import p3.l_2;

/** Stand-in for shrunk Kotlin array helpers, handed on to Kotlin's ArraysKt. */
public final class i_2 {
  public static String h0(byte[] array, String separator, l_2 transform, int mask) {
    return ArraysKt.joinToString(array, separator, "", "", -1, "...", b -> (CharSequence) transform.d(b));
  }

  public static <T> List<T> i0(T[] array) {
    return ArraysKt.toList(array);
  }
}
