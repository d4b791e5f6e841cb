/*
 * Declares an empty class with no fields or methods.
 */
package pt.cgd.caixadirecta.logic.ServerInvokers;

public class CoreInvoker {
}
