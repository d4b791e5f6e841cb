/*
 * Holds eleven string fields and maps each one to a short JSON key for Jackson. The @JsonProperty
 * on each getter names the key that is written, and the matching @JsonSetter names the key that is
 * read. No field is checked or derived, and a key absent from the JSON leaves its field null.
 * toString gives a readable dump for logs.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class DeveresInformacaoObj {
    /**
     * Fields are reached only through the annotated accessors, so the Java field names never
     * appear in the JSON.
     */
    private String codEntidadeGestora;
    private String complexidade;
    private String emailEnvioIFI;
    private String fraseLegal1;
    private String fraseLegal2;
    private String fraseLegalPerfil1;
    private String fraseLegalPerfil2;
    private String fraseLegalPerfil3;
    private String isinId;
    private String perfilInvestidor;
    private String referenciaIfi;

    /**
     * The getter and setter of each property carry the same key, so Jackson merges them into one
     * logical property. Giving them different keys would write under one name and read from
     * another.
     */
    @JsonProperty("refifi")
    public String getReferenciaIfi() {
        return referenciaIfi;
    }

    @JsonSetter("refifi")
    public void setReferenciaIfi(String referenciaIfi) {
        this.referenciaIfi = referenciaIfi;
    }

    /**
     * Keys are matched exactly and are case-sensitive. Changing a key here changes both what is
     * read and what is written.
     */
    @JsonProperty("ceg")
    public String getCodEntidadeGestora() {
        return codEntidadeGestora;
    }
    @JsonProperty("complex")
    public String getComplexidade() {
        return complexidade;
    }
    @JsonProperty("eeifi")
    public String getEmailEnvioIFI() {
        return emailEnvioIFI;
    }
    @JsonProperty("fli")
    public String getFraseLegal1() {
        return fraseLegal1;
    }
    @JsonProperty("flii")
    public String getFraseLegal2() {
        return fraseLegal2;
    }
    @JsonProperty("flpi")
    public String getFraseLegalPerfil1() {
        return fraseLegalPerfil1;
    }
    @JsonProperty("flpii")
    public String getFraseLegalPerfil2() {
        return fraseLegalPerfil2;
    }
    @JsonProperty("flpiii")
    public String getFraseLegalPerfil3() {
        return fraseLegalPerfil3;
    }
    @JsonProperty("iid")
    public String getIsinId() {
        return isinId;
    }
    @JsonProperty("pi")
    public String getPerfilInvestidor() {
        return perfilInvestidor;
    }
    @JsonSetter("ceg")
    public void setCodEntidadeGestora(String codEntidadeGestora) {
        this.codEntidadeGestora = codEntidadeGestora;
    }

    @JsonSetter("complex")
    public void setComplexidade(String complexidade) {
        this.complexidade = complexidade;
    }
    @JsonSetter("eeifi")
    public void setEmailEnvioIFI(String emailEnvioIFI) {
        this.emailEnvioIFI = emailEnvioIFI;
    }

    @JsonSetter("fli")
    public void setFraseLegal1(String fraseLegal1) {
        this.fraseLegal1 = fraseLegal1;
    }

    @JsonSetter("flii")
    public void setFraseLegal2(String fraseLegal2) {
        this.fraseLegal2 = fraseLegal2;
    }

    @JsonSetter("flpi")
    public void setFraseLegalPerfil1(String fraseLegalPerfil1) {
        this.fraseLegalPerfil1 = fraseLegalPerfil1;
    }

    @JsonSetter("flpii")
    public void setFraseLegalPerfil2(String fraseLegalPerfil2) {
        this.fraseLegalPerfil2 = fraseLegalPerfil2;
    }

    @JsonSetter("flpiii")
    public void setFraseLegalPerfil3(String fraseLegalPerfil3) {
        this.fraseLegalPerfil3 = fraseLegalPerfil3;
    }
    @JsonSetter("iid")
    public void setIsinId(String isinId) {
        this.isinId = isinId;
    }

    @JsonSetter("pi")
    public void setPerfilInvestidor(String perfilInvestidor) {
        this.perfilInvestidor = perfilInvestidor;
    }

    /**
     * Prints ten of the eleven fields in a fixed order and leaves out referenciaIfi. Placeholders
     * and arguments are paired by position, so a new field needs both added at the same place. A
     * null field prints as "null", so a fresh object shows every value as null.
     */
    @Override
    public String toString() {
        return String
                .format("DeveresInformacaoObj [perfilInvestidor=%s, codEntidadeGestora=%s, isinId=%s, complexidade=%s, " +
                                "emailEnvioIFI=%s, fraseLegal1=%s, fraseLegal2=%s, " +
                                "fraseLegalPerfil1=%s, fraseLegalPerfil2=%s, fraseLegalPerfil3=%s]",
                        perfilInvestidor, codEntidadeGestora, isinId, complexidade, emailEnvioIFI,
                        fraseLegal1, fraseLegal2, fraseLegalPerfil1, fraseLegalPerfil2, fraseLegalPerfil3);
    }
}
