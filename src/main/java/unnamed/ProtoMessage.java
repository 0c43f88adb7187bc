package unnamed;

/**
 * A message with a Builder that copies it on the first change after build, so a built message
 * never changes.
 */
public abstract class ProtoMessage {
  protected abstract ProtoMessage copy();

  public static class Builder {
    public ProtoMessage instance;
    public boolean isBuilt;

    public Builder(ProtoMessage instance) {
      this.instance = instance;
    }

    public void copyOnWrite() {
      instance = instance.copy();
    }

    public ProtoMessage build() {
      isBuilt = true;
      return instance;
    }
  }
}
