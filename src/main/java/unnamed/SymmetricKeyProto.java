/*
 * Holds a symmetric key's version and bytes. The static setters write straight into the instance
 * they are given, and copy gives ProtoMessage.Builder a fresh object with the same fields to write
 * into.
 */
package unnamed;

import com.google.protobuf.ByteString;

/**
 * A symmetric key: its version and its key bytes.
 */
public final class SymmetricKeyProto extends ProtoMessage {
  private int version;
  /**
   * Starts as the empty ByteString, so a key that was never set reads as empty, not null.
   */
  private ByteString keyValue = ByteString.EMPTY;

  public static ProtoMessage.Builder newBuilder() {
    return new ProtoMessage.Builder(new SymmetricKeyProto());
  }

  public static void resetVersion(SymmetricKeyProto key) {
    key.version = 0;
  }

  public static void setKeyValue(SymmetricKeyProto key, ByteString keyValue) {
    // getClass() throws NullPointerException on null, so null bytes are refused before the field
    // changes.
    keyValue.getClass();
    key.keyValue = keyValue;
  }

  public int getVersion() {
    return version;
  }

  public ByteString getKeyValue() {
    return keyValue;
  }

  @Override
  protected ProtoMessage copy() {
    SymmetricKeyProto copy = new SymmetricKeyProto();
    copy.version = version;
    // ByteString cannot change, so both copies can hold the same one.
    copy.keyValue = keyValue;
    return copy;
  }
}
