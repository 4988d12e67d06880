/*
 * Stand-in for WebLogic Server's weblogic.management.commo.StandardInterface, written from its
 * callers in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.management.commo;

/**
 * Marks an MBean interface generated for WebLogic.
 */
public interface StandardInterface {
}
