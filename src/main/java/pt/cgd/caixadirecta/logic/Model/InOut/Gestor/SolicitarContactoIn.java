/*
 * Carries a request to be contacted: a period code, a recipient type code, start and end dates, a
 * contact number, and a contract number and state. Each value maps to a short JSON key through
 * paired @JsonProperty and @JsonSetter annotations. All values are kept as strings, so nothing
 * converts or checks dates or phone numbers. toJsonObject returns null, so under the GenericIn
 * contract the Jackson-annotated accessors are the only shown mapping to JSON.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class SolicitarContactoIn implements GenericIn {

    private String codigoPeriodoContacto;
    private String codigoTipoDestinatario;
    /**
     * Date strings are stored exactly as given. Their format is set by whoever fills them, since
     * no parsing happens here.
     */
    private String dataPeriodoFim;
    private String dataPeriodoInicio;
    private String numeroContacto;

    /**
     * Mapped as "nctr" and "ectr". These two are not part of toString, unlike the five fields
     * above.
     */
    private String numeroContrato;
    private String estadoContrato;

    /**
     * The no-argument constructor leaves every field null, so keys never set are serialized as
     * null by Jackson's default settings.
     */
    public SolicitarContactoIn() {

    }

    @JsonProperty("ectr")
    public String getEstadoContrato() {
        return estadoContrato;
    }

    @JsonSetter("ectr")
    public void setEstadoContrato(String estadoContrato) {
        this.estadoContrato = estadoContrato;
    }

    @JsonProperty("nctr")
    public String getNumeroContrato() {
        return numeroContrato;
    }

    @JsonSetter("nctr")
    public void setNumeroContrato(String numeroContrato) {
        this.numeroContrato = numeroContrato;
    }

    @JsonProperty("cpc")
    public String getCodigoPeriodoContacto() {
        return codigoPeriodoContacto;
    }

    @JsonProperty("ctd")
    public String getCodigoTipoDestinatario() {
        return codigoTipoDestinatario;
    }

    @JsonProperty("dtf")
    public String getDataPeriodoFim() {
        return dataPeriodoFim;
    }

    @JsonProperty("dti")
    public String getDataPeriodoInicio() {
        return dataPeriodoInicio;
    }

    @JsonProperty("nct")
    public String getNumeroContacto() {
        return numeroContacto;
    }

    @JsonSetter("cpc")
    public void setCodigoPeriodoContacto(String codigoPeriodoContacto) {
        this.codigoPeriodoContacto = codigoPeriodoContacto;
    }

    @JsonSetter("ctd")
    public void setCodigoTipoDestinatario(String codigoTipoDestinatario) {
        this.codigoTipoDestinatario = codigoTipoDestinatario;
    }

    @JsonSetter("dtf")
    public void setDataPeriodoFim(String dataPeriodoFim) {
        this.dataPeriodoFim = dataPeriodoFim;
    }

    @JsonSetter("dti")
    public void setDataPeriodoInicio(String dataPeriodoInicio) {
        this.dataPeriodoInicio = dataPeriodoInicio;
    }

    @JsonSetter("nct")
    public void setNumeroContacto(String numeroContacto) {
        this.numeroContacto = numeroContacto;
    }

    /**
     * Lists five of the seven fields. numeroContrato and estadoContrato are absent, so logs built
     * from this string will not show them.
     */
    @Override
    public String toString() {
        return "SolicitarContactoIn [codigoPeriodoContacto="
                + codigoPeriodoContacto + ", codigoTipoDestinatario="
                + codigoTipoDestinatario + ", dataPeriodoFim="
                + dataPeriodoFim + ", dataPeriodoInicio=" + dataPeriodoInicio
                + ", numeroContacto=" + numeroContacto + "]";
    }

    /**
     * Returns null whatever the fields hold.
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

}
