/*
 * Stand-in for WebLogic Server's weblogic.descriptor.internal.Munger, written from its callers in
 * this project. WebLogic provides the real type where the providers run.
 */
package weblogic.descriptor.internal;

/**
 * Holds the schema helper type of WebLogic's XML descriptor reader, which is not modelled here.
 */
public final class Munger {

  private Munger() {
  }

  /**
   * The reader's schema helper.
   */
  public interface SchemaHelper {
  }
}
