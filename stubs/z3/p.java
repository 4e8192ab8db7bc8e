package z3;

/** Stand-in for a shrunk Kotlin coroutine context element of one kind. */
public interface p extends g3.f_2 {
}
