package d2;

import com.google.crypto.tink.proto.KeyData.KeyMaterialType;

/** Stand-in for Tink's shrunk legacy key manager: a key type URL, its primitive and key material type. */
public final class f_2 {
  public final String typeUrl;

  public f_2(String typeUrl, Class<?> primitiveClass, KeyMaterialType keyMaterialType) {
    this.typeUrl = typeUrl;
  }
}
