/*
 * Contract with a single no-argument Load method that each implementer defines.
 */
package pt.cgd.caixadirecta.interfaces;

public interface PagedView {

    public void Load();
}
