/*
 * Stand-in for WebLogic Server's weblogic.security.spi.SecurityServices, written from its callers
 * in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.security.spi;

/**
 * The services that WebLogic offers a provider when it initializes it; these providers use none.
 */
public interface SecurityServices {
}
