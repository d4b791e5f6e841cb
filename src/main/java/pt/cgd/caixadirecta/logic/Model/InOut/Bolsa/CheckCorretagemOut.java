/*
 * Carries a single flag read from and written to the JSON key "flgctrdisp" through
 * getCorretagemVal and setCorretagemVal.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class CheckCorretagemOut implements GenericOut 
{
	/** Value of the "flgctrdisp" flag returned by the service. */
	private boolean activo;
	
    public CheckCorretagemOut()
    {
    }       

    /**
     * The explicit name binds this getter to "flgctrdisp"; being primitive, the value stays false
     * until setCorretagemVal runs.
     */
    @JsonProperty("flgctrdisp")
    public boolean getCorretagemVal()
    {
        return activo;
    }

    /**
     * @see {@link #getCorretagemVal}
     */
    @JsonSetter("flgctrdisp")
    public void setCorretagemVal(boolean activo)
    {
        this.activo = activo;
    }
}
