/*
 * Carries the update response for the card-adhesion screen: one made-by tool object under the JSON
 * key "mbt", which the constructor starts as an empty object rather than null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DadosEcranAdesaoCartoesMadeByUpdateOut implements GenericOut {
	
	public MadeByToolObj madeByTool ;
	public DadosEcranAdesaoCartoesMadeByUpdateOut() {
		madeByTool = new MadeByToolObj();
	}

	@JsonGetter("mbt")
	public MadeByToolObj getMadeByTool() {
		return madeByTool;
	}

	@JsonSetter("mbt")
	public void setMadeByTool(MadeByToolObj madeByTool) {
		this.madeByTool = madeByTool;
	}

	@Override
	public String toString() {
		return "DadosEcranAdesaoCartoesMadeByUpdateOut [madeByTool=" + madeByTool + "]";
	}

}
