package z1;

/**
 * Stand-in for Tink's shrunk FIPS setting: a() tells whether only FIPS algorithms are allowed.
 * Tink's own switch needs a FIPS module that this machine lacks, so the flag is kept here.
 */
public final class a_2 {
  public static boolean onlyFips;

  public static boolean a() {
    return onlyFips;
  }
}
