/*
 * Adds subscription state to the generic first-step state: the Isin code, the Ifi reference, the
 * FraseLegal text inputs and flags, and flags for duties and a complex Especie. It redeclares the
 * email with its own field, so getEmail and setEmail on these objects never touch the parent's
 * mEmail. All members are plain storage, and no accessor checks or derives anything.
 */
package pt.cgd.caixadirecta.viewstate;

public class PrivFundosSubscreverStep1ViewState extends PrivFundosOperarStep1GenericViewState {
    private String mCodigoIsin;
    private String mReferenciaIfi;
    /**
     * Shadows the parent's private mEmail. Both overriding accessors below use this field, so a
     * value set through setEmail here is not stored in the parent's field.
     */
    private String mEmail;
    /**
     * The boolean flags here all start false and change only through their setters.
     */
    private boolean mExposedToIfi;
    /**
     * Three FraseLegalPerfil text inputs sit beside two PerfilFraseLegal flags; nothing here keeps
     * their counts or values in step.
     */
    private String mInputFraseLegalPerfil1;
    private String mInputFraseLegalPerfil2;
    private String mInputFraseLegalPerfil3;
    private boolean mPerfilFraseLegal1;
    private boolean mPerfilFraseLegal2;
    private String mInputFraseLegal1;
    private String mInputFraseLegal2;
    private boolean mContinuarDeveres;
    private boolean mIsEspecieComplexa;
    private boolean flagDeveresInformacao;

    /**
     * Most boolean accessors here use a get prefix; only flagDeveresInformacao uses is, so callers
     * must use these exact names.
     */
    public boolean getContinuarDeveres() {
        return mContinuarDeveres;
    }

    public void setContinuarDeveres(boolean mContinuarDeveres) {
        this.mContinuarDeveres = mContinuarDeveres;
    }

    public String getReferenciaIfi() {
        return mReferenciaIfi;
    }

    public void setReferenciaIfi(String mReferenciaIfi) {
        this.mReferenciaIfi = mReferenciaIfi;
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

    public String getInputFraseLegal2() {
        return mInputFraseLegal2;
    }

    public void setInputFraseLegal2(String mInputFraseLegal2) {
        this.mInputFraseLegal2 = mInputFraseLegal2;
    }

    public boolean getExposedToIfi() {
        return mExposedToIfi;
    }

    public void setExposedToIfi(boolean mExposedToIfi) {
        this.mExposedToIfi = mExposedToIfi;
    }

    public String getInputFraseLegalPerfil1() {
        return mInputFraseLegalPerfil1;
    }

    public void setInputFraseLegalPerfil1(String mInputFraseLegalPerfil1) {
        this.mInputFraseLegalPerfil1 = mInputFraseLegalPerfil1;
    }

    public String getInputFraseLegalPerfil2() {
        return mInputFraseLegalPerfil2;
    }

    public void setInputFraseLegalPerfil2(String mInputFraseLegalPerfil2) {
        this.mInputFraseLegalPerfil2 = mInputFraseLegalPerfil2;
    }

    public String getInputFraseLegalPerfil3() {
        return mInputFraseLegalPerfil3;
    }

    public void setInputFraseLegalPerfil3(String mInputFraseLegalPerfil3) {
        this.mInputFraseLegalPerfil3 = mInputFraseLegalPerfil3;
    }

    /**
     * Overrides the parent getter to read this class's mEmail, so code holding a
     * PrivFundosOperarStep1GenericViewState reference still gets this value through dynamic
     * dispatch.
     */
    @Override
    public String getEmail()
    {
        return mEmail;
    }

    /**
     * Overrides the parent setter; the parent's own email field keeps whatever value it had.
     */
    @Override
    public void setEmail(String mEmail)
    {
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

}
