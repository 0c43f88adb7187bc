/*
 * The single shared holder of the ad loading's Flags, reached through instance.
 */
package unnamed;

public final class AdsGlobals {
  public static final AdsGlobals instance = new AdsGlobals();
  public final Flags flags = new Flags();

  private AdsGlobals() {
  }
}
