package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * The Class TitEspecieConfIdObj.
 */
public class TitEspecieConfIdObj {

 // cnli
 /** The cnl id. */
 private Integer cnlId;

 // confi
 /** The conf id. */
 private Integer confId;

 // espi
 /** The especie id. */
 private Long especieId;

 /**
  * Gets the cnl id.
  *
  * @return the cnl id
  */
 @JsonProperty("cnli")
 public Integer getCnlId() {
  // Each key ("cnli", "confi", "espi") appears on both getter and setter. Changing one without the
  // other breaks the round trip.
  return cnlId;
 }

 /**
  * Gets the conf id.
  *
  * @return the conf id
  */
 @JsonProperty("confi")
 public Integer getConfId() {
  return confId;
 }

 /**
  * Gets the especie id.
  *
  * @return the especie id
  */
 @JsonProperty("espi")
 public Long getEspecieId() {
  // Held as a Long, as in the other especie classes, so ids beyond the int range survive.
  return especieId;
 }

 /**
  * Sets the cnl id.
  *
  * @param cnlId the new cnl id
  */
 @JsonSetter("cnli")
 public void setCnlId(Integer cnlId) {
  this.cnlId = cnlId;
 }

 /**
  * Sets the conf id.
  *
  * @param confId the new conf id
  */
 @JsonSetter("confi")
 public void setConfId(Integer confId) {
  this.confId = confId;
 }

 /**
  * Sets the especie id.
  *
  * @param especieId the new especie id
  */
 @JsonSetter("espi")
 public void setEspecieId(Long especieId) {
  this.especieId = especieId;
 }

 /* (non-Javadoc)
 * @see java.lang.Object#toString()
 */
@Override
 public String toString() {
  // Null fields print as "null". TitEspecieConfObj inlines this text for its id.
  return String.format("TitEspecieConfIdObj [cnlId=%s, confId=%s, especieId=%s]",
    cnlId, confId, especieId);
 }

}
