package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;

/**
 * Makes keys of one type from their format: parse the format, validate it, create the key.
 */
public abstract class KeyMaterialFactory<KeyFormatT, KeyT> {
  public final Class<KeyFormatT> keyFormatClass;

  public KeyMaterialFactory(Class<KeyFormatT> keyFormatClass) {
    this.keyFormatClass = keyFormatClass;
  }

  public abstract void validateKey(KeyFormatT format) throws GeneralSecurityException;

  public abstract KeyT createKey(KeyFormatT keyFormat) throws GeneralSecurityException;

  public abstract KeyFormatT parseKey(ByteString byteString) throws InvalidProtocolBufferException;
}
