/*
 * Exposes a single text message for any set of coordinates that implements it.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Core;

public interface CoordinateSet {
	String getMessage();
}
