package v1;

/** Stand-in for Tink's shrunk AES-SIV key deriver, kept by the key derivation registry. */
public final class g_2 {
}
