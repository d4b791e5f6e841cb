/*
 * Contract for objects that export their state as a ViewState and reapply it later.
 */
package pt.cgd.caixadirecta.interfaces;

import pt.cgd.caixadirecta.viewstate.ViewState;

public interface Restorable {

    ViewState saveState();

    void loadState(ViewState state);
}
