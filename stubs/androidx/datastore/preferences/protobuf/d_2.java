package androidx.datastore.preferences.protobuf;

/** Stand-in for Tink's shrunk FIPS compatibility check; 1 is an algorithm outside FIPS. */
public final class d_2 {
  public static boolean b(int compatibility) {
    return compatibility != 1 || !z1.a_2.a();
  }
}
