/*
 * Carries one boolean flag mapped to the JSON key "flgidxconst" through the explicit @JsonGetter
 * and @JsonSetter on its lower-case accessors. The flag stays false when an instance is built and
 * the key is absent.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * The Class AlertIndiceConstituintesTest.
 */
public class AlertIndiceConstituintesTest implements GenericOut {
    private boolean flgconstituintes;

    @JsonGetter("flgidxconst")
    public boolean getflgconstituintes() {
        return flgconstituintes;
    }

    @JsonSetter("flgidxconst")
    public void setflgconstituintes(boolean value) {
        this.flgconstituintes = value;
    }
}
