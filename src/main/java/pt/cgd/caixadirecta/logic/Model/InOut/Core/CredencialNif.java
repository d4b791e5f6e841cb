/*
 * Holds two tax-number digit positions as ints, with -1 meaning unset.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Core;

public class CredencialNif {

	private int PrimeiraCredencial;
	
	private int SegundaCredencial;

	
	
	
	public CredencialNif(String nifPos1, String nifPos2) {
			super();
			PrimeiraCredencial = -1;
			SegundaCredencial = -1;
			// Both are parsed only when neither string is empty. ("4","") leaves both at -1. Null
			// arguments throw NullPointerException, and non-numeric text throws
			// NumberFormatException.
			if (!nifPos1.equals("")&&!nifPos2.equals("")){
				this.PrimeiraCredencial = Integer.parseInt(nifPos1);
				this.SegundaCredencial = Integer.parseInt(nifPos2);
				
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
	/**
	 * @return true if any value is unset
	 */
	public boolean isEmpty() {
		
		return PrimeiraCredencial == -1 ||
				SegundaCredencial == -1 ;
			
	}
	

}
