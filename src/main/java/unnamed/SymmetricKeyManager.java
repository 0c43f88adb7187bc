/*
 * Produces symmetric key protos. createKey fills a fresh builder with a reset version and a
 * 32-byte random key value, then builds it. parseKey reads a SymmetricKeyFormat from bytes with an
 * empty extension registry. The superclass receives only the format class.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;

public final class SymmetricKeyManager extends KeyMaterialFactory<SymmetricKeyFormat, SymmetricKeyProto> {
  public SymmetricKeyManager(SymmetricKeyTypeManager keyFormat, Class<SymmetricKeyFormat> factory) {
    super(factory);
  }

  @Override
  public final void validateKey(SymmetricKeyFormat format) throws GeneralSecurityException {
  }

  @Override
  public final SymmetricKeyProto createKey(SymmetricKeyFormat keyFormat) throws GeneralSecurityException {
    ProtoMessage.Builder builder = SymmetricKeyProto.newBuilder();
    // This check and copyOnWrite run before each mutation of builder.instance, and the flag is
    // cleared afterwards, so each setter works on an unbuilt instance.
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    SymmetricKeyProto.resetVersion((SymmetricKeyProto) builder.instance);
    // 32 random bytes give a key value of 256 bits.
    byte[] keyBytes = RandomBytes.generate(32);
    // ByteString.copyFrom copies the range 0 to 32 into an immutable ByteString, so later changes
    // to keyBytes don't reach the proto.
    ByteString keyValue = ByteString.copyFrom(keyBytes, 0, keyBytes.length);
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    SymmetricKeyProto.setKeyValue((SymmetricKeyProto) builder.instance, keyValue);
    return (SymmetricKeyProto) builder.build();
  }

  @Override
  public final SymmetricKeyFormat parseKey(ByteString byteString) throws InvalidProtocolBufferException {
    return SymmetricKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
  }
}
