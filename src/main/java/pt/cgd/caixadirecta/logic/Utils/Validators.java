package pt.cgd.caixadirecta.logic.Utils;

import java.text.NumberFormat;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.MotivoTransferencia;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.MotivosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.Pais;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.PaisesTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TipoPagamentoTransferencia;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TiposPagamentoTransferenciaOut;

/**
 * Format and check-digit checks for NIB, IBAN and account numbers, plus index lookups into
 * transfer lists. Methods without an explicit null check throw on null input.
 */
public class Validators {
    
    private static int CGD_ACCOUNT_CHECK_DIGIT_POSITION = 10;
    
    private static int ACCOUNT_LENGTH = 13;
    
    private static int NIB_LENGTH = 21;
    
    private static int IBAN_MIN_LENGTH = 5;
    
    private static int IBAN_MAX_LENGTH = 34;
    
    /**
     * One weight per account digit. Index 10 holds the check digit and has weight 0, so it never
     * adds to the sum.
     */
    private static int[] CGD_ACCOUNT_WEIGHTS = { 5, 4, 3, 2,
            7, 6, 5, 4,
            3, 2, 0, 7,
            6 };
    
    private static String TRF_CONS_PAIS_PORTUGAL = "PT";
    
    private static int TRF_CONS_IBAN_PREFIX = 2;
    
    public static boolean isNumber(String n) {
        try {
            // NumberFormat.parse reads only a leading number in the default locale, so text such
            // as 12ab counts as a number.
            NumberFormat.getInstance().parse(n);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Verifica se o NIB é válido
     * 
     * @param nib NIB
     * @return boolean
     */
    public static boolean isValidNIB(String nib) {
        boolean result = false;
        if (nib.length() == NIB_LENGTH && isNumber(nib) && nib.matches("[0-9]+")) {
            
            int modValue = 0;
            // The last two digits are the check digits; the loop covers the other 19.
            int checkDigit = Integer.parseInt(nib.substring(nib.length() - 2),
                    10);
            
            // After each digit modValue equals (prefix * 10) mod 97, where prefix is the digits
            // read so far; keeping it under 97 avoids overflow.
            for (int i = 0; i < nib.length() - 2; i++) {
                modValue = ((Integer.parseInt(nib.charAt(i) + "", 10) + modValue) * 10) % 97;
            }
            
            // MOD 97-10 check: 98 minus (first 19 digits * 100) mod 97 must equal the check
            // digits. For example, a remainder of 5 requires check digits 93. Results only range
            // from 2 to 98, so 00, 01 and 99 never pass.
            if ((98 - ((modValue * 10) % 97)) == checkDigit) {
                result = true;
            }
        }
        
        return result;
    }
    
    /**
     * Verifica se o NIB é válido para CGD
     * 
     * @param accountNumber Número da conta
     * @return boolean
     */
    public static boolean isValidNIBCGD(String accountNumber) {
        boolean result = false;
        if (isValidNIB(accountNumber)) {
            
            String codeCGD = accountNumber.substring(0, 4);
            
            if (codeCGD.equals("0035"))
                result = true;
        }
        
        return result;
    }
    
    /**
     * Verifica se o IBAN é válido
     * 
     * @param accountNumber IBAN
     * @return boolean
     */
    public static boolean isValidIBAN(String accountNumber) {
        
        boolean result = false;
        // Length bounds are inclusive, 5 to 34 characters. Only uppercase letters and digits pass;
        // spaces or lowercase letters fail.
        if (accountNumber.length() >= IBAN_MIN_LENGTH
                && accountNumber.length() <= IBAN_MAX_LENGTH) {
            // Portuguese IBAN is a special case.
            if (!accountNumber.substring(0, 4).equals("PT50")
                    || accountNumber.length() == 25) {
                
                // Moves the country code and check digits to the end, so an IBAN starting PT50
                // ends with P, T, 5, 0; the last four positions checked below are those
                // characters.
                String rearranged = accountNumber.substring(4)
                        + accountNumber.substring(0, 4);
                
                int remainder = 0;
                // Perform a modulo 97 operation on the rearranged IBAN
                // For all the letters in the IBAN, subtract 'A' and add 10
                for (int i = 0; i < rearranged.length(); i++) {
                    int c = rearranged.charAt(i);
                    Integer convertedCode;
                    if (c >= '0' && c <= '9') {
                        if (i == rearranged.length() - 4
                                || i == rearranged.length() - 3) {
                            // This is supposed to be a letter but we got a
                            // number
                            return result;
                        }
                        convertedCode = c - '0';
                    } else if (c >= 'A' && c <= 'Z') {
                        if (i == rearranged.length() - 2
                                || i == rearranged.length() - 1) {
                            // This is supposed to be a number but we got a
                            // letter
                            return result;
                        }
                        // A maps to 10 and Z to 35, so P becomes 25 and T becomes 29.
                        convertedCode = c - 'A' + 10;
                    } else {
                        return result;
                    }
                    // Letters convert to two digits, so shift by 100 instead of 10
                    if (convertedCode > 9) {
                        remainder = (remainder * 100 + convertedCode) % 97;
                    } else {
                        remainder = (remainder * 10 + convertedCode) % 97;
                    }
                }
                // A valid IBAN leaves remainder 1 after mod 97 over the whole rearranged number.
                if (remainder == 1)
                    result = true;
            }
        }
        
        return result;
    }
    
    /**
     * Verifica se o IBAN é da CGD
     * 
     * @param accountNumber IBAN
     * @return boolean
     */
    public static boolean isValidIBANCGD(String accountNumber) {
        boolean result = false;
        if (isValidIBAN(accountNumber)) {
            
            String codeCGD = accountNumber.substring(0, 8);
            
            if (codeCGD.equals("PT500035"))
                result = true;
        }
        
        return result;
    }
    
    /**
     * Verifica se um número de conta é válido
     * 
     * @param accountNumber Número da conta
     * @return boolean
     */
    public static boolean isValidAccount(String accountNumber) {
        
        boolean result = true;
        // Requires exactly 13 characters, all of them digits.
        if (accountNumber.length() != ACCOUNT_LENGTH || !isNumber(accountNumber)
                || !accountNumber.matches("[0-9]+")) {
            result = false;
        } else {
            
            int computedCheckDigit = 0;
            for (int i = 0; i < CGD_ACCOUNT_WEIGHTS.length; i++) {
                computedCheckDigit += (Integer.parseInt(accountNumber.charAt(i) + "",
                        10) * CGD_ACCOUNT_WEIGHTS[i]);
            }
            
            // The mod 11 remainder r becomes the check digit: 0 stays 0, 1 becomes 9 since 10 is
            // not one digit, and any other r gives 11 - r, for example r = 3 gives 8.
            computedCheckDigit %= 11;
            
            if (computedCheckDigit == 1)
                computedCheckDigit = 9;
            else if (computedCheckDigit != 0)
                computedCheckDigit = 11 - computedCheckDigit;
            
            // The check digit is the 11th character, index 10.
            int checkDigit = Integer.parseInt(
                    accountNumber.charAt(CGD_ACCOUNT_CHECK_DIGIT_POSITION) + "",
                    10);
            if (checkDigit != computedCheckDigit) {
                result = false;
            }
        }
        
        return result;
    }
    
    /**
     * Verifica se um número de conta externa é válido
     * 
     * @param accountNumber Número da conta
     * @return boolean
     */
    public static boolean isValidExternalAccount(String accountNumber) {
        return (accountNumber != null && isNumber(accountNumber) && accountNumber.trim()
                .length() != 0);
    }
    
    /**
     * Verifica se o codigo do país e o codigo do IBAN sao compativeis
     * 
     * @param accountNumber Número da conta
     * @param countryCode Código do país
     * @param ibanPrefix Prefixo IBAN
     * @return boolean
     */
    public static boolean isValidCountryForIBANCode(String accountNumber,
            String countryCode, String ibanPrefix) {
        if (accountNumber == null || countryCode == null)
            return false;
        
        boolean result = true;
        // The prefix rule requires an account longer than 2 characters and a trimmed ibanPrefix of
        // at least 2 characters, with the account starting with that prefix.
        if ((!countryCode.equals(TRF_CONS_PAIS_PORTUGAL) || isValidIBAN(accountNumber))
                && !(accountNumber.length() > TRF_CONS_IBAN_PREFIX
                && ibanPrefix.trim().length() >= TRF_CONS_IBAN_PREFIX && accountNumber.substring(
                0, ibanPrefix.trim().length()).equals(ibanPrefix.trim()))) {
            result = false;
        }
        
        return result;
    }
    
    /**
     * Obtém o código do país a partir de um SWIFT
     * 
     * @param bicSwift BICSWIFT
     * @return Código do país
     */
    public static String getCountryCodeFromBicSwift(String bicSwift) {
        // Takes the characters at indexes 4 and 5, for example AAAAPTXX gives PT. Input shorter
        // than 6 characters throws StringIndexOutOfBoundsException.
        return bicSwift.substring(4, 6);
    }
    
    /**
     * Verificar se o bicswift é válida para o codigo do país enviado
     * 
     * @param bicswift BICSWIFT
     * @param countryCode Código do país
     * @return boolean
     */
    public static boolean isValidCountryForBicSwift(String bicswift,
            String countryCode) {
        
        if (bicswift == null || countryCode == null)
            return false;
        
        // Lengths 1 to 5 are rejected before the country comparison.
        if (bicswift.length() > 0 && bicswift.length() < 6)
            return false;
        // An empty BIC/SWIFT is accepted
        if (bicswift.length() < 6 || bicswift.substring(4, 6).equals(countryCode)) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Verifica se o código de compensação é válido
     * 
     * @param clearingCode código de compensação
     * @param maxCC Tamanho máximo
     * @param minCC Tamanho mínimo
     * @return boolean
     */
    public static boolean isValidateClearingCode(String clearingCode, int maxCC,
            int minCC) {
        
        if (clearingCode == null || clearingCode.length() == 0) {
            return false;
        }
        
        // Both bounds are inclusive: minCC <= length <= maxCC. Empty input fails even when minCC
        // is 0.
        if (minCC > clearingCode.length()
                || clearingCode.length() > maxCC)
            return false;
        
        return true;
    }
    
    /**
     * The index lookups below return 0 when nothing matches, the same as a match on the first
     * entry.
     */
    public static int getPaisFromBicSwift(PaisesTransferenciaOut lista,
            String bicSwift) {
        
        String countryCode = getCountryCodeFromBicSwift(bicSwift);
        
        return getPaisFromCoutryCode(lista, countryCode);
    }
    
    public static int getPaisFromCoutryCode(PaisesTransferenciaOut lista, String cc) {
        
        for (int i = 0; i < lista.getListaPaises().size(); i++)

        {
            if (((Pais) lista.getListaPaises().get(i)).getCodigo().equals(cc)) {
                return i;
            }
        }
        return 0;
    }
    
    public static int getDespesasFromCode(String[] listaCods, String cod) {
        
        for (int i = 0; i < listaCods.length; i++) {
            // A null entry in listaCods throws NullPointerException; a null cod just never
            // matches.
            if ((listaCods[i]).equals(cod)) {
                return i;
            }
        }
        
        return 0;
    }
    
    public static int getFinalidadeFromCode(MotivosTransferenciaOut lista, String cod) {
        // A null list returns 0; the other lookups throw on a null list.
        if (lista != null) {
            for (int i = 0; i < lista.getListaMotivos().size(); i++) {
                if (((MotivoTransferencia) lista.getListaMotivos().get(i)).getCodigo().equals(cod)) {
                    return i;
                }
            }
        }
        return 0;
    }
    
    public static int getTipoPagamentoFromCode(TiposPagamentoTransferenciaOut lista,
            String cod) {
        
        for (int i = 0; i < lista.getListaTiposPagamento().size(); i++) {
            if (((TipoPagamentoTransferencia) lista.getListaTiposPagamento().get(i)).getCodigo().equals(cod)) {
                return i;
            }
        }
        return 0;
    }
    
    public static int getPaisFromDesc(PaisesTransferenciaOut lista, String desc) {
        
        for (int i = 0; i < lista.getListaPaises().size(); i++)

        {
            // Compares desc with each entry's getDescricao(), the country's name.
            if (((Pais) lista.getListaPaises().get(i)).getDescricao().equals(desc)) {
                return i;
            }
        }
        return 0;
    }
    
}
