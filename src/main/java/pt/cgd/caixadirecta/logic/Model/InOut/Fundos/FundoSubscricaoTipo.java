/*
 * Three subscription operation kinds, each with an opCode equal to its constant name.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

public enum FundoSubscricaoTipo {
	FIRST("FIRST"), REINFORCEMENT("REINFORCEMENT"), RESGATE("RESGATE");

	private String opCode;

	FundoSubscricaoTipo(String opCode) {
		this.opCode = opCode;
	}

	public String getOpCode() {
		return this.opCode;
	}
}
