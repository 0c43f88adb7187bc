package unnamed;

/**
 * The configuration a TimedRequestLoader is built with.
 */
public class LoaderConfig {
}
