/*
 * Request that attaches an image to a frequent operation. It carries an upload date string, the
 * frequent-operation id, the operation type id and the raw image bytes. On the wire these map to
 * the short JSON names date, img, idfreq and oprtid, which are set on both the getters and the
 * setters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Operations;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class AddOperacoesFrequentesImagemIn implements GenericIn {

    private String dateImageUploaded;
    /**
     * Boxed Long, so an id missing from the JSON stays null instead of 0.
     */
    private Long oprFreqId;
    private Long oprTypeId;
    /**
     * Starts as an empty array, so getImage returns a non-null value until setImage stores
     * something else, including null. Jackson writes a byte array as a Base64 string by default.
     */
    private byte[] image = new byte[0];

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    @JsonProperty("date")
    public String getDateImageUploaded() {
        return dateImageUploaded;
    }

    /**
     * The JSON name img differs from the field name; renaming it needs the getter and setter
     * annotations changed together.
     */
    @JsonProperty("img")
    public byte[] getImage() {
        return image;
    }

    @JsonProperty("idfreq")
    public Long getOprFreqId() {
        return oprFreqId;
    }

    @JsonProperty("oprtid")
    public Long getOprTypeId() {
        return oprTypeId;
    }


    @JsonSetter("date")
    public void setDateImageUploaded(String dateImageUploaded) {
        this.dateImageUploaded = dateImageUploaded;
    }

    @JsonSetter("img")
    public void setImage(byte[] image) {
        this.image = image;
    }

    @JsonSetter("idfreq")
    public void setOprFreqId(Long oprFreqId) {
        this.oprFreqId = oprFreqId;
    }

    @JsonSetter("oprtid")
    public void setOprTypeId(Long oprTypeId) {
        this.oprTypeId = oprTypeId;
    }
}
