package unnamed;

/**
 * The extensions a parse may recognise; the empty registry recognises none.
 */
public final class ProtoExtensions {
  private static final ProtoExtensions EMPTY = new ProtoExtensions();

  private ProtoExtensions() {
  }

  public static ProtoExtensions emptyRegistry() {
    return EMPTY;
  }
}
