package crypto.aessiv;

import com.google.crypto.tink.Parameters;

import d2.e0_2;

import java.util.Objects;

public final class AesSivParameters extends Parameters {

  public final int keySize;
  public final AesSivVariant variant;

  public AesSivParameters(int keySize, AesSivVariant variant) {
    this.keySize = keySize;
    this.variant = variant;
  }

  public static e0_2 builder() {
    e0_2 builder = new e0_2(1, false);
    // Starts with no key size and variant NO_PREFIX; callers then set the size, as v(64) does in the
    // registry and templates.
    builder.b = null;
    builder.c = AesSivVariant.NO_PREFIX;
    return builder;
  }

  // Every variant except the raw one needs a key id.
  @Override
  public final boolean hasIdRequirement() {
    return variant != AesSivVariant.NO_PREFIX;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof AesSivParameters)) {
      return false;
    }
    AesSivParameters that = (AesSivParameters) o;
    // Variants are compared with ==, so equality relies on each variant being one shared instance.
    return that.keySize == keySize && that.variant == variant;
  }

  @Override
  public int hashCode() {
    // The class object is part of the hash, so other types with the same field values hash
    // differently.
    return Objects.hash(AesSivParameters.class, keySize, variant);
  }

  @Override
  public String toString() {
    return "AesSiv Parameters (variant: " + variant + ", " + keySize + "-byte key)";
  }
}
