/*
 * Holds eighteen values in a Jackson-mapped bean. Each value is read and written under a short
 * JSON key that is declared twice: with @JsonProperty on the getter for output and with
 * @JsonSetter on the setter for input. The same type sits inside NegociacaoExecucaoIn under key
 * "dinout" and inside NegociacaoExecucaoOut under key "ndrtro". There is no validation or derived
 * state: each setter stores its argument as given, and toString prints every field.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class NegociacaoDataResponseToRequestObj {

    /**
     * Seventeen of the eighteen fields are String or Long and stay null until their setter runs;
     * only n_CLIENTE is a primitive.
     */
    private String C_ALRT_ISTZ;
    private String c_CONSERVADORIA;
    private String c_INTM_FNCO;
    private String c_MODAL_OFERTA;
    private String c_MOED_M_PCSZ_PRCO_AF;
    private String c_MOED_M_PRCO_ACTF;
    private String c_MOED_V_NOMINAL;
    private String i_EXIS_COTZ_ACTF;
    private String IND_CONSERV_ADIC;
    private String IND_LOCL_NEG_ADIC;
    private Long m_PCSZ_PRCO_ACTF;
    private Long m_PRCO_ACTF;
    /**
     * Primitive long, so it can never be null: an object filled from JSON without "ncli" reads
     * back 0 here.
     */
    private long n_CLIENTE;
    private String NM_CLIENTE_ABVD;
    private String NM_ESPE_ABVD;
    private Long v_NOMINAL;
    private String z_OPERACAO;
    private String z_VLDE_ISTZ;

    public NegociacaoDataResponseToRequestObj(){}

    @JsonProperty("avc")
    public String getC_ALRT_ISTZ() {
        return C_ALRT_ISTZ;
    }
    @JsonProperty("cc")
    public String getC_CONSERVADORIA() {
        return c_CONSERVADORIA;
    }
    @JsonProperty("cif")
    public String getC_INTM_FNCO() {
        return c_INTM_FNCO;
    }
    @JsonProperty("cmo")
    public String getC_MODAL_OFERTA() {
        return c_MODAL_OFERTA;
    }
    @JsonProperty("cmmppa")
    public String getC_MOED_M_PCSZ_PRCO_AF() {
        return c_MOED_M_PCSZ_PRCO_AF;
    }
    @JsonProperty("cmmpa")
    public String getC_MOED_M_PRCO_ACTF() {
        return c_MOED_M_PRCO_ACTF;
    }
    @JsonProperty("cmvn")
    public String getC_MOED_V_NOMINAL() {
        return c_MOED_V_NOMINAL;
    }
    @JsonProperty("ieca")
    public String getI_EXIS_COTZ_ACTF() {
        return i_EXIS_COTZ_ACTF;
    }
    @JsonProperty("ica")
    public String getIND_CONSERV_ADIC() {
        return IND_CONSERV_ADIC;
    }
    @JsonProperty("ilna")
    public String getIND_LOCL_NEG_ADIC() {
        return IND_LOCL_NEG_ADIC;
    }
    @JsonProperty("mppa")
    public Long getM_PCSZ_PRCO_ACTF() {
        return m_PCSZ_PRCO_ACTF;
    }
    @JsonProperty("mpa")
    public Long getM_PRCO_ACTF() {
        return m_PRCO_ACTF;
    }
    @JsonProperty("ncli")
    public long getN_CLIENTE() {
        return n_CLIENTE;
    }
    @JsonProperty("nca")
    public String getNM_CLIENTE_ABVD() {
        return NM_CLIENTE_ABVD;
    }
    @JsonProperty("nea")
    public String getNM_ESPE_ABVD() {
        return NM_ESPE_ABVD;
    }
    @JsonProperty("vn")
    public Long getV_NOMINAL() {
        return v_NOMINAL;
    }
    @JsonProperty("zo")
    public String getZ_OPERACAO() {
        return z_OPERACAO;
    }
    @JsonProperty("zvi")
    public String getZ_VLDE_ISTZ() {
        return z_VLDE_ISTZ;
    }

    /**
     * Fields named with an upper-case first letter are assigned without this. because the
     * parameter differs only in case, as with c_ALRT_ISTZ and C_ALRT_ISTZ; renaming the parameter
     * to the exact field name would turn the line into a self-assignment.
     */
    @JsonSetter("avc")
    public void setC_ALRT_ISTZ(String c_ALRT_ISTZ) {
        C_ALRT_ISTZ = c_ALRT_ISTZ;
    }
    @JsonSetter("cc")
    public void setC_CONSERVADORIA(String c_CONSERVADORIA) {
        this.c_CONSERVADORIA = c_CONSERVADORIA;
    }
    @JsonSetter("cif")
    public void setC_INTM_FNCO(String c_INTM_FNCO) {
        this.c_INTM_FNCO = c_INTM_FNCO;
    }
    @JsonSetter("cmo")
    public void setC_MODAL_OFERTA(String c_MODAL_OFERTA) {
        this.c_MODAL_OFERTA = c_MODAL_OFERTA;
    }
    @JsonSetter("cmmppa")
    public void setC_MOED_M_PCSZ_PRCO_AF(String c_MOED_M_PCSZ_PRCO_AF) {
        this.c_MOED_M_PCSZ_PRCO_AF = c_MOED_M_PCSZ_PRCO_AF;
    }
    @JsonSetter("cmmpa")
    public void setC_MOED_M_PRCO_ACTF(String c_MOED_M_PRCO_ACTF) {
        this.c_MOED_M_PRCO_ACTF = c_MOED_M_PRCO_ACTF;
    }
    @JsonSetter("cmvn")
    public void setC_MOED_V_NOMINAL(String c_MOED_V_NOMINAL) {
        this.c_MOED_V_NOMINAL = c_MOED_V_NOMINAL;
    }
    @JsonSetter("ieca")
    public void setI_EXIS_COTZ_ACTF(String i_EXIS_COTZ_ACTF) {
        this.i_EXIS_COTZ_ACTF = i_EXIS_COTZ_ACTF;
    }
    @JsonSetter("ica")
    public void setIND_CONSERV_ADIC(String iND_CONSERV_ADIC) {
        IND_CONSERV_ADIC = iND_CONSERV_ADIC;
    }
    @JsonSetter("ilna")
    public void setIND_LOCL_NEG_ADIC(String iND_LOCL_NEG_ADIC) {
        IND_LOCL_NEG_ADIC = iND_LOCL_NEG_ADIC;
    }
    @JsonSetter("mppa")
    public void setM_PCSZ_PRCO_ACTF(Long m_PCSZ_PRCO_ACTF) {
        this.m_PCSZ_PRCO_ACTF = m_PCSZ_PRCO_ACTF;
    }
    @JsonSetter("mpa")
    public void setM_PRCO_ACTF(Long m_PRCO_ACTF) {
        this.m_PRCO_ACTF = m_PRCO_ACTF;
    }
    @JsonSetter("ncli")
    public void setN_CLIENTE(long n_CLIENTE) {
        this.n_CLIENTE = n_CLIENTE;
    }
    @JsonSetter("nca")
    public void setNM_CLIENTE_ABVD(String nM_CLIENTE_ABVD) {
        NM_CLIENTE_ABVD = nM_CLIENTE_ABVD;
    }
    @JsonSetter("nea")
    public void setNM_ESPE_ABVD(String nM_ESPE_ABVD) {
        NM_ESPE_ABVD = nM_ESPE_ABVD;
    }
    @JsonSetter("vn")
    public void setV_NOMINAL(Long v_NOMINAL) {
        this.v_NOMINAL = v_NOMINAL;
    }
    @JsonSetter("zo")
    public void setZ_OPERACAO(String z_OPERACAO) {
        this.z_OPERACAO = z_OPERACAO;
    }
    @JsonSetter("zvi")
    public void setZ_VLDE_ISTZ(String z_VLDE_ISTZ) {
        this.z_VLDE_ISTZ = z_VLDE_ISTZ;
    }

    /**
     * Prints the fields in an order unlike their declarations, starting at n_CLIENTE and ending at
     * C_ALRT_ISTZ. Each %s pairs by position with an argument, so a new field needs a placeholder
     * and an argument in the same slot. Null String and Long values print as null, and n_CLIENTE
     * is boxed before formatting.
     */
    @Override
    public String toString() {
        return String.format("NegociacaoDataResponseToRequestObj [n_CLIENTE=%s, IND_LOCL_NEG_ADIC=%s, m_PCSZ_PRCO_ACTF=%s, c_MOED_M_PCSZ_PRCO_AF=%s, NM_CLIENTE_ABVD=%s, NM_ESPE_ABVD=%s, i_EXIS_COTZ_ACTF=%s, c_CONSERVADORIA=%s, IND_CONSERV_ADIC=%s, c_INTM_FNCO=%s, v_NOMINAL=%s, c_MOED_V_NOMINAL=%s, z_OPERACAO=%s, z_VLDE_ISTZ=%s, c_MODAL_OFERTA=%s, m_PRCO_ACTF=%s, c_MOED_M_PRCO_ACTF=%s,C_ALRT_ISTZ=%s]", n_CLIENTE, IND_LOCL_NEG_ADIC, m_PCSZ_PRCO_ACTF, c_MOED_M_PCSZ_PRCO_AF, NM_CLIENTE_ABVD, NM_ESPE_ABVD, i_EXIS_COTZ_ACTF, c_CONSERVADORIA, IND_CONSERV_ADIC, c_INTM_FNCO, v_NOMINAL, c_MOED_V_NOMINAL, z_OPERACAO, z_VLDE_ISTZ, c_MODAL_OFERTA, m_PRCO_ACTF, c_MOED_M_PRCO_ACTF, C_ALRT_ISTZ);
    }




}
