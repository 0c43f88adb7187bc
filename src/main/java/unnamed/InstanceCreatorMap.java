package unnamed;

import java.lang.reflect.Type;
import java.util.Map;

public final class InstanceCreatorMap {

  /**
   * The map is kept exactly as given, and toString shows its contents.
   */
  public final Map<Type, Object> instanceCreators;

  public InstanceCreatorMap(Map<Type, Object> instanceCreators){
    // reading the shared instance makes sure its class is initialized
    AccessHelper accessor = AccessHelper.INSTANCE;
    this.instanceCreators = instanceCreators;
  }

  @Override
  public String toString() {
    return instanceCreators.toString();
  }
}
