package unnamed;

/**
 * The signal service and the collector it is built from.
 */
public class SignalService {
  public final SignalCollector collector;

  public SignalService(SignalCollector collector) {
    this.collector = collector;
  }
}
