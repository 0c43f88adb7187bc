package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * The format a symmetric key is asked for in: field 1, the key size in bytes.
 */
public final class SymmetricKeyFormat {
  private int keySize;

  public int getKeySize() {
    return keySize;
  }

  /**
   * Reads the protobuf wire bytes; unknown fields are skipped, malformed input is refused.
   */
  public static SymmetricKeyFormat parseFrom(ByteString bytes, ExtensionRegistryLite extensions)
      throws InvalidProtocolBufferException {
    SymmetricKeyFormat format = new SymmetricKeyFormat();
    CodedInputStream input = CodedInputStream.newInstance(bytes.toByteArray());
    try {
      for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
        if (tag == 8) {
          format.keySize = input.readUInt32();
        } else if (!input.skipField(tag)) {
          break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e;
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage());
    }
    return format;
  }
}
