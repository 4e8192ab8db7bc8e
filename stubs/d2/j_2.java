package d2;

/** Stand-in for Tink's shrunk monitoring annotations, looked up in a keyset by class. */
public final class j_2 {
}
