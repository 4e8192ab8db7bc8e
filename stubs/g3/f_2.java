package g3;

/** Stand-in for a shrunk Kotlin coroutine context element. */
public interface f_2 {
}
