package unnamed;

/**
 * Makes an instance on each get().
 */
public interface InstanceFactory {
  Object get();
}
