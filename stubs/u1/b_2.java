package u1;

/** Stand-in for Tink's shrunk deterministic AEAD: Tink's own interface under this name. */
public interface b_2 extends com.google.crypto.tink.DeterministicAead {
}
