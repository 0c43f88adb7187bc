package unnamed;

/**
 * A dependency that the service factories pass on.
 */
public class ConfigStore {
}
