/*
 * Holds an SMS token parsed to an int, with -1 meaning no token was given.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Core;

public class CredencialSmsToken {

	private int PrimeiraCredencial;

	
	
	
	public CredencialSmsToken(String smsToken) {
			super();
			PrimeiraCredencial = -1;
			// parseInt drops leading zeros, so "0123" is stored as 123. Text beyond the int range
			// throws NumberFormatException.
			if (!smsToken.equals("")){
				this.PrimeiraCredencial = Integer.parseInt(smsToken);
				
			}
	}
	
	public int getPrimeiraCredencial() {
		return PrimeiraCredencial;
	}
	public void setPrimeiraCredencial(int primeiraCredencial) {
		PrimeiraCredencial = primeiraCredencial;
	}
	/**
	 * @return true if the value is unset
	 */
	public boolean isEmpty() {
		
		return PrimeiraCredencial == -1;
			
	}
	

	
	
}
