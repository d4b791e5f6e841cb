/*
 * Groups a 25-character IBAN as 4+4+4+4+7+2 characters separated by spaces; any other input,
 * including null, returns unchanged.
 */
package pt.cgd.caixadirecta.wearablemodels;

public class Utils {

	// metodo para formatar IBAN
	public static String formatIBAN(String IBAN){
		if(IBAN!=null && IBAN.length()==25){
			IBAN=IBAN.substring(0,4)+" "+IBAN.substring(4,8)+" "+IBAN.substring(8,12)+" "+IBAN.substring(12,16)+" "+IBAN.substring(16,23)+" "+IBAN.substring(23,25);
		}
		 return IBAN;
	 }
}
