/*
 * Holds one quote record for a listed security, read from and written to JSON by Jackson. Each
 * getter and setter pair binds its field to a short JSON key through matching @JsonProperty and
 * @JsonSetter names, so the Java names and the JSON keys differ: "chng" maps to change and "vol"
 * maps to volume. Every field is a wrapper or a String, so a key missing from the JSON leaves its
 * field null rather than zero. The date and times are kept as raw strings and are not parsed here.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class TitEspeciesReutersObj {
    /**
     * Prices arrive as whole Long numbers. This class does no scaling, so any decimal placement is
     * left to the code that reads them.
     */
    private Long ask;
    private Long bid;
    private Long change;
    private Long close;
    private String currency;
    /**
     * The dcot, hicot and hfcot values are stored exactly as received. Any date or time parsing
     * has to happen in callers.
     */
    private String dataCotacao;
    private Long high;
    private String horaFimCot;
    private String horaIniCot;
    private Long last;
    private Long low;
    private Long open;
    private String reutersId;
    private Short stateId;
    private String type;
    private Long volume;

    @JsonProperty("ask")
    public Long getAsk() {
        return ask;
    }

    @JsonProperty("bid")
    public Long getBid() {
        return bid;
    }

    /**
     * The JSON key is "chng", not "change". The setter below carries the same key, so renaming one
     * annotation without the other would make reading and writing use different names.
     */
    @JsonProperty("chng")
    public Long getChange() {
        return change;
    }

    @JsonProperty("close")
    public Long getClose() {
        return close;
    }

    @JsonProperty("cur")
    public String getCurrency() {
        return currency;
    }

    @JsonProperty("dcot")
    public String getDataCotacao() {
        return dataCotacao;
    }

    @JsonProperty("high")
    public Long getHigh() {
        return high;
    }

    @JsonProperty("hfcot")
    public String getHoraFimCot() {
        return horaFimCot;
    }

    @JsonProperty("hicot")
    public String getHoraIniCot() {
        return horaIniCot;
    }

    @JsonProperty("last")
    public Long getLast() {
        return last;
    }

    @JsonProperty("low")
    public Long getLow() {
        return low;
    }

    @JsonProperty("open")
    public Long getOpen() {
        return open;
    }

    @JsonProperty("rid")
    public String getReutersId() {
        return reutersId;
    }

    /**
     * This value is bound under the key "statei" as a Short. A null stays null, and nothing here
     * maps the number to a meaning.
     */
    @JsonProperty("statei")
    public Short getStateId() {
        return stateId;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("vol")
    public Long getVolume() {
        return volume;
    }

    @JsonSetter("ask")
    public void setAsk(Long ask) {
        this.ask = ask;
    }

    @JsonSetter("bid")
    public void setBid(Long bid) {
        this.bid = bid;
    }

    @JsonSetter("chng")
    public void setChange(Long change) {
        this.change = change;
    }

    @JsonSetter("close")
    public void setClose(Long close) {
        this.close = close;
    }

    @JsonSetter("cur")
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @JsonSetter("dcot")
    public void setDataCotacao(String dataCotacao) {
        this.dataCotacao = dataCotacao;
    }

    @JsonSetter("high")
    public void setHigh(Long high) {
        this.high = high;
    }

    /**
     * The parameter name hfCot does not matter for binding, because the annotation fixes the key
     * to "hfcot".
     */
    @JsonSetter("hfcot")
    public void setHoraFimCot(String hfCot) {
        this.horaFimCot = hfCot;
    }

    @JsonSetter("hicot")
    public void setHoraIniCot(String hiCot) {
        this.horaIniCot = hiCot;
    }

    @JsonSetter("last")
    public void setLast(Long last) {
        this.last = last;
    }

    @JsonSetter("low")
    public void setLow(Long low) {
        this.low = low;
    }

    @JsonSetter("open")
    public void setOpen(Long open) {
        this.open = open;
    }

    /**
     * The key "rid" fills reutersId, the id this record is looked up by in the source feed's
     * terms.
     */
    @JsonSetter("rid")
    public void setReutersId(String rid) {
        this.reutersId = rid;
    }

    @JsonSetter("statei")
    public void setStateId(Short statei) {
        this.stateId = statei;
    }

    @JsonSetter("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonSetter("vol")
    public void setVolume(Long volume) {
        this.volume = volume;
    }
}
