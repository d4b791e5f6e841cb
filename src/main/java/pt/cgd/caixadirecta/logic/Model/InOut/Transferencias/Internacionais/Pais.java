/*
 * Describes one destination country as exchanged in JSON. It carries codes, currency, description,
 * a display order, a state id, and clearing-code rules: a description plus minimum and maximum
 * sizes, gated by a flag. The getter and setter of each field share one short key, so renaming
 * only one side splits the property. Values are stored as given, and the only logic is toString,
 * which prints every field.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class Pais {

    private String clearingCodeDesc;
    /**
     * Min and max are separate boxed Integers, so either is null when its key is absent from the
     * JSON. Callers comparing them must handle null before unboxing.
     */
    private Integer clearingCodeSizeMax;
    private Integer clearingCodeSizeMin;
    private String codigo;
    private String codigoIban;
    private String currency;
    private String descricao;
    /**
     * These boxed flags stay null when "fclcd" or "fcurtr" is missing, so a caller testing one in
     * an if must guard against a null-unboxing exception.
     */
    private Boolean flgClearingCode;
    private Boolean flgCurrencyTrans;
    private Integer orderPos;
    /**
     * Unlike the boxed fields, this primitive defaults to false when "sa" is absent. Its getter
     * uses the is-prefix, and both accessors name "sa" so they bind as one property.
     */
    private boolean sepaAtivo;
    private Integer stateId;



    @JsonProperty("clcddesc")
    public String getClearingCodeDesc() {
        return clearingCodeDesc;
    }
    @JsonProperty("clcdmax")
    public Integer getClearingCodeSizeMax() {
        return clearingCodeSizeMax;
    }
    @JsonProperty("clcdmin")
    public Integer getClearingCodeSizeMin() {
        return clearingCodeSizeMin;
    }
    @JsonProperty("co")
    public String getCodigo() {
        return codigo;
    }
    @JsonProperty("ci")
    public String getCodigoIban() {
        return codigoIban;
    }
    @JsonProperty("cr")
    public String getCurrency() {
        return currency;
    }
    @JsonProperty("de")
    public String getDescricao() {
        return descricao;
    }
    @JsonProperty("fclcd")
    public Boolean getFlgClearingCode() {
        return flgClearingCode;
    }
    @JsonProperty("fcurtr")
    public Boolean getFlgCurrencyTrans() {
        return flgCurrencyTrans;
    }
    @JsonProperty("ord")
    public Integer getOrderPos() {
        return orderPos;
    }
    @JsonProperty("sttid")
    public Integer getStateId() {
        return stateId;
    }
    @JsonProperty("sa")
    public boolean isSepaAtivo() {
		return sepaAtivo;
	}

    @JsonSetter("clcddesc")
    public void setClearingCodeDesc(String clearingCodeDesc) {
        this.clearingCodeDesc = clearingCodeDesc;
    }
    @JsonSetter("clcdmax")
    public void setClearingCodeSizeMax(Integer clearingCodeSizeMax) {
        this.clearingCodeSizeMax = clearingCodeSizeMax;
    }
    @JsonSetter("clcdmin")
    public void setClearingCodeSizeMin(Integer clearingCodeSizeMin) {
        this.clearingCodeSizeMin = clearingCodeSizeMin;
    }
    @JsonSetter("co")
    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }
    @JsonSetter("ci")
    public void setCodigoIban(String codigoIban) {
        this.codigoIban = codigoIban;
    }
    @JsonSetter("cr")
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    @JsonSetter("de")
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
    @JsonSetter("fclcd")
    public void setFlgClearingCode(Boolean flgClearingCode) {
        this.flgClearingCode = flgClearingCode;
    }
    @JsonSetter("fcurtr")
    public void setFlgCurrencyTrans(Boolean flgCurrencyTrans) {
        this.flgCurrencyTrans = flgCurrencyTrans;
    }
    @JsonSetter("ord")
    public void setOrderPos(Integer orderPos) {
        this.orderPos = orderPos;
    }
    @JsonSetter("sa")
    public void setSepaAtivo(boolean sepaAtivo) {
		this.sepaAtivo = sepaAtivo;
	}
    @JsonSetter("sttid")
    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

	/**
	 * Lists codigo, descricao and sepaAtivo first, then the remaining fields. Null boxed values
	 * print as "null".
	 */
	@Override
	public String toString() {
		return String.format(
				"Pais [codigo=%s, descricao=%s, sepaAtivo=%s, codigoIban=%s, currency=%s, flgCurrencyTrans=%s, flgClearingCode=%s, clearingCodeDesc=%s, clearingCodeSizeMin=%s, clearingCodeSizeMax=%s, orderPos=%s, stateId=%s]",
				codigo, descricao, sepaAtivo, codigoIban, currency, flgCurrencyTrans, flgClearingCode, clearingCodeDesc,
				clearingCodeSizeMin, clearingCodeSizeMax, orderPos, stateId);
	}

    
    
}
