package u1;

/** Stand-in for Tink's shrunk Parameters; a() tells whether a key needs an id. */
public abstract class k_2 {
  public abstract boolean a();
}
