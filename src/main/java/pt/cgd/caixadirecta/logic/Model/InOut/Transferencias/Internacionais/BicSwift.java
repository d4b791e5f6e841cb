/*
 * Holds one bank-identifier record for JSON exchange: an agreement window plus branch, bank,
 * address, country and state fields. Each getter has @JsonProperty and each setter has @JsonSetter
 * with the same two-letter key, so a field is written and read under that one key. Renaming the
 * key on only one side would split it into two properties. Nothing is checked or derived: setters
 * store the value as given, and toString joins all twelve fields.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.Date;

public class BicSwift{

    /**
     * Both Date fields go to Jackson unchanged, so their JSON form follows whatever date settings
     * the ObjectMapper is configured with.
     */
    private Date agreementEnd;
    private Date agreementStart;
    private String balcao;
    private String banco;
    private String cidade;
    private String codigo;
    private String codigoPostal;
    private String localidade;
    private String localidadePostal;
    private String morada;
    private String pais;
    /**
     * Boxed Character, so a missing "st" key stays null rather than taking a default char. Jackson
     * reads it from a one-character JSON string.
     */
    private Character state;
    
    @JsonProperty("ae")
    public Date getAgreementEnd() {
        return agreementEnd;
    }
    @JsonProperty("as")
    public Date getAgreementStart() {
        return agreementStart;
    }
    @JsonProperty("bl")
    public String getBalcao() {
        return balcao;
    }
    @JsonProperty("ba")
    public String getBanco() {
        return banco;
    }
    @JsonProperty("ci")
    public String getCidade() {
        return cidade;
    }
    @JsonProperty("co")
    public String getCodigo() {
        return codigo;
    }
    @JsonProperty("cp")
    public String getCodigoPostal() {
        return codigoPostal;
    }
    @JsonProperty("lo")
    public String getLocalidade(){
        return localidade;
    }
    @JsonProperty("lp")
    public String getLocalidadePostal() {
        return localidadePostal;
    }
    @JsonProperty("mo")
    public String getMorada() {
        return morada;
    }
    @JsonProperty("pa")
    public String getPais() {
        return pais;
    }
    /**
     * Getter and setter share "st", the same pairing every field here relies on.
     */
    @JsonProperty("st")
    public Character getState() {
        return state;
    }


    @JsonSetter("ae")
    public void setAgreementEnd(Date agreementEnd) {
        this.agreementEnd = agreementEnd;
    }
    @JsonSetter("as")
    public void setAgreementStart(Date agreementStart) {
        this.agreementStart = agreementStart;
    }
    @JsonSetter("bl")
    public void setBalcao(String balcao) {
        this.balcao = balcao;
    }
    @JsonSetter("ba")
    public void setBanco(String banco) {
        this.banco = banco;
    }
    @JsonSetter("ci")
    public void setCidade(String cidade) {
        this.cidade = cidade;
    }
    @JsonSetter("co")
    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }
    @JsonSetter("cp")
    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }
    @JsonSetter("lo")
    public void setLocalidade(String localidade) {
        this.localidade = localidade;
    }
    @JsonSetter("lp")
    public void setLocalidadePostal(String localidadePostal) {
        this.localidadePostal = localidadePostal;
    }
    @JsonSetter("mo")
    public void setMorada(String morada) {
        this.morada = morada;
    }
    @JsonSetter("pa")
    public void setPais(String pais) {
        this.pais = pais;
    }
    @JsonSetter("st")
    public void setState(Character state) {
        this.state = state;
    }
    /**
     * Plain concatenation prints null fields as "null", and Date fields appear through
     * Date.toString in the JVM's default time zone.
     */
    @Override
    public String toString() {
        return "BicSwift [agreementEnd=" + agreementEnd + ", agreementStart=" + agreementStart + ", balcao=" + balcao
                + ", banco=" + banco + ", cidade=" + cidade + ", codigo=" + codigo + ", codigoPostal=" + codigoPostal
                + ", localidade=" + localidade + ", localidadePostal=" + localidadePostal + ", morada=" + morada
                + ", pais=" + pais + ", state=" + state + "]";
    }

}
