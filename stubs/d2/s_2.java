package d2;

/** Stand-in for a shrunk Tink serializer or parser, kept by the serialization registry. */
public final class s_2 {
}
