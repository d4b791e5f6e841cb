/*
 * Four fund categories, each carrying an opCode string identical to its constant name.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

public enum FundoCategoriaTipo {
	DEFAULT("DEFAULT"), HARMONIZED("HARMONIZED"), SPECIAL("SPECIAL"), PENSIONS("PENSIONS");

	private String opCode;

	FundoCategoriaTipo(String opCode) {
		this.opCode = opCode;
	}

	public String getOpCode() {
		return this.opCode;
	}

}
