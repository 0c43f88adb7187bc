package unnamed;

/**
 * A symmetric key: its version and its key bytes.
 */
public final class SymmetricKeyProto extends ProtoMessage {
  private int version;
  private ByteSequence keyValue = ByteSequence.copyOf(new byte[0], 0, 0);

  public static ProtoMessage.Builder newBuilder() {
    return new ProtoMessage.Builder(new SymmetricKeyProto());
  }

  public static void resetVersion(SymmetricKeyProto key) {
    key.version = 0;
  }

  public static void setKeyValue(SymmetricKeyProto key, ByteSequence keyValue) {
    keyValue.getClass();
    key.keyValue = keyValue;
  }

  public int getVersion() {
    return version;
  }

  public ByteSequence getKeyValue() {
    return keyValue;
  }

  @Override
  protected ProtoMessage copy() {
    SymmetricKeyProto copy = new SymmetricKeyProto();
    copy.version = version;
    copy.keyValue = keyValue;
    return copy;
  }
}
