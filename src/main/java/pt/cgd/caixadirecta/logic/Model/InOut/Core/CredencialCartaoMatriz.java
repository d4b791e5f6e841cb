/*
 * Holds three matrix-card positions as ints, parsed from strings, with -1 meaning unset.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Core;

public class CredencialCartaoMatriz {
	private int PrimeiraCredencial;
	private int SegundaCredencial;
	private int TerceiraCredencial;
	
	
	public CredencialCartaoMatriz(String matrizPos1, String matrizPos2,
			String matrizPos3) {
		super();
		// -1 is the unset marker that isEmpty checks for.
		PrimeiraCredencial = -1;
		SegundaCredencial = -1;
		TerceiraCredencial = -1;
		// All three positions are parsed only when none is empty. For example, ("12","3","")
		// leaves all three at -1. A null argument throws NullPointerException, and non-numeric
		// text throws NumberFormatException.
		if (!matrizPos1.equals("")&&!matrizPos2.equals("")&&!matrizPos3.equals("")){
			this.PrimeiraCredencial = Integer.parseInt(matrizPos1);
			this.SegundaCredencial = Integer.parseInt(matrizPos2);
			this.TerceiraCredencial = Integer.parseInt(matrizPos3);
		}
	}
	public int getPrimeiraCredencial() {
		return PrimeiraCredencial;
	}
	public void setPrimeiraCredencial(int primeiraCredencial) {
		PrimeiraCredencial = primeiraCredencial;
	}
	public int getSegundaCredencial() {
		return SegundaCredencial;
	}
	public void setSegundaCredencial(int segundaCredencial) {
		SegundaCredencial = segundaCredencial;
	}
	public int getTerceiraCredencial() {
		return TerceiraCredencial;
	}
	
	public void setTerceiraCredencial(int terceiraCredencial) {
		TerceiraCredencial = terceiraCredencial;
	}
	/**
	 * @return true if any value is unset
	 */
	public boolean isEmpty() {
		
		// Setters can put -1 back into any position, which makes this return true again.
		return PrimeiraCredencial == -1 ||
				SegundaCredencial == -1 ||
				TerceiraCredencial == -1;
			
	}

	
	
}
