/*
 * Holds the step-one state of a buy order on top of the generic step-one state it extends: the
 * ISIN and IFI codes of the security, the legal-phrase texts and profile flags, an e-mail, and the
 * information-duties flags. Every member is a plain field behind a getter and setter. Nothing is
 * computed, validated or copied, so callers may set values in any order and read back exactly what
 * they stored. Until set, each boolean reads false and each String reads null.
 */
package pt.cgd.caixadirecta.viewstate;

/**
 * Because it extends the generic step-one state, a buy screen can pass this object wherever that
 * parent type is expected while carrying the buy-only fields below.
 */
public class PrivBolsaComprarStep1ViewState extends PrivBolsaOrdemOperarStep1GenericViewState {

    private boolean mContinuarDeveres; //flag de controlo para saber se continua a usar os dados do formulario de deveres do passo 1
    /**
     * Independent of mContinuarDeveres: the two duty flags have separate setters and nothing here
     * keeps them in step.
     */
    private boolean flagDeveresInformacao; // chamamos service de deveres informação

    private String mCodigoIsin; // identificador da especia a operar(comprar/vender)
    private String mReferenciaIfi; //Código IFI da especie a comprar

    private String mInputFraseLegal1; // Texto frase legal 1
    private String mInputFraseLegal2; // Texto frase legal 2

    /**
     * The legal and profile texts are stored as given. No setter trims them, checks for null or
     * ties a text to mPerfilFraseLegal1 or mPerfilFraseLegal2.
     */
    private String mInputFraseLegalPerfil1; // Texto frase legal perfil 1
    private String mInputFraseLegalPerfil2; // Texto frase legal perfil 2
    private String mInputFraseLegalPerfil3; // Texto frase legal perfil 3
    /**
     * Stored as passed; setEmail makes no format or null check.
     */
    private String mEmail;

    private boolean mExposedToIfi; // Exposto a titulo IFI
    private boolean mIsEspecieComplexa; //Especie e considerada complexa para regulador (CMVM/Bolsa)
    private boolean mPerfilFraseLegal1;
    private boolean mPerfilFraseLegal2;

    /**
     * Boolean accessors here use the get prefix, except isFlagDeveresInformacao, so callers must
     * use the names exactly as written.
     */
    public boolean getContinuarDeveres() {
        return mContinuarDeveres;
    }

    public void setContinuarDeveres(boolean mContinuarDeveres) {
        this.mContinuarDeveres = mContinuarDeveres;
    }

    public boolean isFlagDeveresInformacao() {
        return flagDeveresInformacao;
    }

    public void setFlagDeveresInformacao(boolean flagDeveresInformacao) {
        this.flagDeveresInformacao = flagDeveresInformacao;
    }

    public String getInputFraseLegal1() {
        return mInputFraseLegal1;
    }

    public void setInputFraseLegal1(String mInputFraseLegal1) {
        this.mInputFraseLegal1 = mInputFraseLegal1;
    }

    public String getInputFraseLegal2() { return mInputFraseLegal2; }

    public void setInputFraseLegal2(String mInputFraseLegal2) { this.mInputFraseLegal2 = mInputFraseLegal2; }

    public boolean getExposedToIfi() { return mExposedToIfi; }

    public void setExposedToIfi(boolean mExposedToIfi) { this.mExposedToIfi = mExposedToIfi; }

    public String getInputFraseLegalPerfil1() {
        return mInputFraseLegalPerfil1;
    }

    public void setInputFraseLegalPerfil1(String mInputFraseLegalPerfil1) { this.mInputFraseLegalPerfil1 = mInputFraseLegalPerfil1;    }

    public String getInputFraseLegalPerfil2() {
        return mInputFraseLegalPerfil2;
    }

    public void setInputFraseLegalPerfil2(String mInputFraseLegalPerfil2) { this.mInputFraseLegalPerfil2 = mInputFraseLegalPerfil2;    }

    public String getInputFraseLegalPerfil3() {
        return mInputFraseLegalPerfil3;
    }

    public void setInputFraseLegalPerfil3(String mInputFraseLegalPerfil3) { this.mInputFraseLegalPerfil3 = mInputFraseLegalPerfil3;    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public boolean getIsEspecieComplexa() {
        return mIsEspecieComplexa;
    }

    public void setIsEspecieComplexa(boolean mIsEspecieComplexa) {
        this.mIsEspecieComplexa = mIsEspecieComplexa;
    }


    public boolean getPerfilFraseLegal1() {
        return mPerfilFraseLegal1;
    }

    public void setPerfilFraseLegal1(boolean mPerfilFraseLegal1) {
        this.mPerfilFraseLegal1 = mPerfilFraseLegal1;
    }

    public boolean getPerfilFraseLegal2() {
        return mPerfilFraseLegal2;
    }

    public void setPerfilFraseLegal2(boolean mPerfilFraseLegal2) {
        this.mPerfilFraseLegal2 = mPerfilFraseLegal2;
    }

    public String getCodigoIsin() {
        return mCodigoIsin;
    }

    public void setCodigoIsin(String mCodigoIsin) {
        this.mCodigoIsin = mCodigoIsin;
    }

    public String getReferenciaIfi() { return mReferenciaIfi;  }

    /**
     * The parameter lacks the m prefix but is assigned to mReferenciaIfi as-is. The value is kept
     * apart from mCodigoIsin, and setting one leaves the other unchanged.
     */
    public void setReferenciaIfi(String referenciaIfi) { this.mReferenciaIfi = referenciaIfi; }
}
