package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * JSON service interface OUT - Bolsa - Check functionalities
 *
 *	Defines if any new stock exchange operations are available.
 */
public class CheckFuncionalidadesOut implements GenericOut
{
	/**
	 * Only Java serialization reads this. Changing it makes instances serialized under the old
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = -4492130303653235047L;
	
	/** Whether the new functionalities are available. */
	private boolean activo;
	
	public CheckFuncionalidadesOut()
	{
		super();
	}
		
	/**
	 * @return if any new stock exchange operations are available.
	 */
	@JsonProperty("flgfuncavl")
	public boolean isActivo()
	{
		// Returns false when "flgfuncavl" is absent.
		return activo;
	}

	/**@see {@link #isActivo()}
	 */
	@JsonSetter("flgfuncavl")
	public void setActivo(boolean activo)
	{
		this.activo = activo;
	}
	
}
