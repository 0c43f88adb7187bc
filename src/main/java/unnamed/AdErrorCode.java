/*
 * The reasons an ad load can end without an ad. AdException carries one of these.
 */
package unnamed;

public enum AdErrorCode {
  INTERNAL_ERROR,
  NO_FILL,
  TIMEOUT
}
