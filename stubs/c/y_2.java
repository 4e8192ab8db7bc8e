package c;

/** Stand-in for a shrunk callback that a lifecycle observer holds. */
public class y_2 {
}
