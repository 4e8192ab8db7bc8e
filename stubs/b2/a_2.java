package b2;

import d2.s_2;

/** Stand-in for Tink's shrunk AES-SIV serialization: its parameters and key serializers and parsers. */
public final class a_2 {
  public static final s_2 a = new s_2();
  public static final s_2 b = new s_2();
  public static final s_2 c = new s_2();
  public static final s_2 d = new s_2();
}
