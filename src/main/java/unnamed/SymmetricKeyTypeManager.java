package unnamed;

/**
 * The manager of the symmetric key type, whose key factory is SymmetricKeyManager.
 */
public class SymmetricKeyTypeManager {
}
