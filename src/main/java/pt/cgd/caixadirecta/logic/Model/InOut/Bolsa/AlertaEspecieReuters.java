/*
 * Quote snapshot for a security, nested in AlertaEspecie under "rid". It holds bid, ask, open,
 * high, low, close, last, change, volume and the yearly high and low as boxed Longs. Currency,
 * quote date and start and end times are kept as strings. Most setters use @JsonSetter, but
 * setMaxAno, setMinAno and setRealTime use @JsonProperty, which Jackson also accepts on a setter
 * as the read name, so every key binds in both directions. Numbers are stored exactly as received,
 * with no decimal scaling applied in this class.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class AlertaEspecieReuters {

    private Long ask;
    private Long bid;
    /**
     * Stored as received from "chng"; it is not computed from last and close here.
     */
    private Long change;
    private Long close;
    private String currency;
    private String dataCotacao;
    private Long high;
    private String horaFimCot;
    private String horaIniCot;
    /**
     * The only primitive field: a missing "flgrtldd" reads as false, and so does an explicit JSON
     * null under Jackson's default handling of nulls for primitives.
     */
    private boolean isRealTime;
    private Long last;
    private Long low;
    private Long maxAno;
    private Long minAno;
    private Long open;
    /**
     * String held under "rid", the same key name that AlertaEspecie uses for this whole object one
     * level up, so the key means different things at the two levels.
     */
    private String reutersId;

    /**
     * Read from "sttid" as a Short; a number outside the short range makes Jackson fail instead of
     * truncating.
     */
    private Short stateId;

    private String type;
    private Long volume;

    /**
     * The yearly high and low accessors sit ahead of the others, but their keys "yrhgh" and
     * "yrlow" are matched by setMaxAno and setMinAno near the end.
     */
    @JsonProperty("yrhgh")
    public Long getMaxAno() { return maxAno; }

    @JsonProperty("yrlow")
    public Long getMinAno() { return minAno; }

    @JsonProperty("flgrtldd")
    public boolean isRealTime() { return isRealTime; }

    @JsonProperty("ask")
    public Long getAsk() {
        return ask;
    }

    @JsonProperty("bid")
    public Long getBid() {
        return bid;
    }

    @JsonProperty("chng")
    public Long getChange() {
        return change;
    }

    @JsonProperty("close")
    public Long getClose() {
        return close;
    }

    @JsonProperty("curr")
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

    @JsonProperty("sttid")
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

    @JsonSetter("curr")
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

    @JsonSetter("hfcot")
    public void setHoraFimCot(String horaFimCot) {
        this.horaFimCot = horaFimCot;
    }

    @JsonSetter("hicot")
    public void setHoraIniCot(String horaIniCot) {
        this.horaIniCot = horaIniCot;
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

    @JsonSetter("rid")
    public void setReutersId(String reutersId) {
        this.reutersId = reutersId;
    }

    @JsonSetter("sttid")
    public void setStateId(Short stateId) {
        this.stateId = stateId;
    }

    @JsonSetter("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("yrhgh")
    public void setMaxAno(Long max){ this.maxAno = max; }

    @JsonProperty("yrlow")
    public void setMinAno(Long min){ this.minAno = min; }

    /**
     * Despite the parameter name isActive, this sets the real-time flag read from "flgrtldd".
     */
    @JsonProperty("flgrtldd")
    public void setRealTime(boolean isActive){ this.isRealTime = isActive; }

    @JsonSetter("vol")
    public void setVolume(Long volume) {
        this.volume = volume;
    }
}
