package androidx.fragment.app;

/** Stand-in for a shrunk fragment host that owns a lifecycle. */
public class k0_2 extends c.p {
}
