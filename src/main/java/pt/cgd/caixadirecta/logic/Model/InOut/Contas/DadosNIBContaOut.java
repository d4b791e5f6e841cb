package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Reply of the account NIB request: the account's NIB, IBAN and BIC/SWIFT.
 */
public class DadosNIBContaOut extends NibIbanBicSwift implements GenericOut {

	private static final long serialVersionUID = 1L;

	public DadosNIBContaOut(JSONObject jsonObj) {
		super(jsonObj);
	}
}
