/*
 * Supplies the nature list without any server call. getData deserializes a fixed JSON literal into
 * NaturezaListaOut and stores it in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NaturezaListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;

public class AlertaNaturezaService extends GenericRestInvokeService{

	/**
	 * The literal holds an array ln of four objects, each with srvcod and clicod. Changing the
	 * list means editing this string and keeping those keys, since NaturezaListaOut is read from
	 * them.
	 */
	@Override
	public void getData() throws Exception{
        //lista fixa de naturezas, sem chamada ao servidor
		gOut = (GenericOut) GenericJsonSerializer.deserialize("{\"ln\":[{\"srvcod\":\"A10\",\"clicod\":\"Ac\u00e7\u00f5es\"}, {\"srvcod\":\"IDX\",\"clicod\":\"\u00cdndice\"}, {\"srvcod\":\"O10\",\"clicod\":\"Obriga\u00e7\u00f5es\"}, {\"srvcod\":\"100\",\"clicod\":\"Fundos\"}]}", NaturezaListaOut.class);
	}
}
