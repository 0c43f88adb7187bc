package unnamed;

/**
 * The shared instance that InstanceCreatorMap reads.
 */
public final class AccessHelper {
  public static final AccessHelper INSTANCE = new AccessHelper();

  private AccessHelper() {
  }
}
