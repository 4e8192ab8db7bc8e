package androidx.fragment.app;

/** Stand-in for a shrunk unchecked exception that wraps its cause. */
public final class b0 extends RuntimeException {
  public b0(Throwable cause) {
    super(cause);
  }
}
