package p3;

/** Stand-in for shrunk Kotlin Function1. */
public interface l_2 {
  Object d(Object obj);
}
