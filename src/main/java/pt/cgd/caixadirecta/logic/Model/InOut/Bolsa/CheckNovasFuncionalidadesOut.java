/*
 * Holds one availability flag bound to the JSON key "flgfuncavl", the same key
 * CheckFuncionalidadesOut in this package maps to its activo field.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class CheckNovasFuncionalidadesOut implements GenericOut 
{
	private static final long serialVersionUID = 3074910792399966721L;
	
	/**
	 * Primitive, so it reads false until setNovaFuncionalidadeDisponivel is called, for example
	 * when a response lacks the key.
	 */
	private boolean isNovaFuncionalidadeDisponivel;
	
	public	CheckNovasFuncionalidadesOut()
	{
		super();
    }       

    @JsonProperty("flgfuncavl")
    public boolean isNovaFuncionalidadeDisponivel()
    {
        return isNovaFuncionalidadeDisponivel;
    }

    /**
     * @see {@link #isNovaFuncionalidadeDisponivel}
     */
    @JsonSetter("flgfuncavl")
    public void setNovaFuncionalidadeDisponivel(boolean val)
    {
        this.isNovaFuncionalidadeDisponivel = val;
    }
	
}
