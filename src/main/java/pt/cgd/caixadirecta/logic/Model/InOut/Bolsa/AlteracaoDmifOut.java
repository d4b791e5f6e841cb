package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Response with the resulting profile, score, operation id and PDF bytes.
 */
public class AlteracaoDmifOut implements GenericOut {


	private static final long serialVersionUID = -7070231248272180854L;
	
	private String perfil;
    private Long operacaoId;
    /**
     * The getter and setter hand over this same array reference without copying, so changes made
     * by a caller show up here.
     */
    private byte[] pdf;
    
    /**
     * @return the score
     */
    @JsonProperty("scr")
    public long getScore()
    {
        return score;
    }


    /**
     * @param score
     *            the score to set
     */
    @JsonSetter("scr")
    public void setScore(long score)
    {
        this.score = score;
    }


    /**
     * A primitive, so it reads 0 when "scr" is absent, which cannot be told apart from a real zero
     * score.
     */
    private long score;
    
    /**
     * @return the operacaoId
     */
    @JsonProperty("opid")
    public long getOperacaoId()
    {
        return operacaoId;
    }


    /**
     * @param operacaoId
     *            the operacaoId to set
     */
    @JsonSetter("opid")
    public void setOperacaoId(long operacaoId)
    {
        this.operacaoId = operacaoId;
    }
    
    /**
     * @return the pdf
     */
    @JsonProperty("pdf")
    public byte[] getPdf()
    {
        return pdf;
    }
    
    /**
     * @return the perfil
     */
    @JsonProperty("prfl")
    public String getPerfil() {
        return perfil;
    }
    
    /**
     * @param pdf
     *            the pdf to set
     */
    @JsonSetter("pdf")
    public void setPdf(byte[] pdf)
    {
        this.pdf = pdf;
    }

    /**
     * @param perfil the perfil to set
     */
    @JsonSetter("prfl")
    public void setPerfil(String perfil) {
        this.perfil = perfil;
    }
    
    
    @Override
    public String toString() {
        // Leaves out the PDF bytes so log lines stay short.
        return String.format("AlteracaoDmifOut [operacaoId=%s, perfil=%s, score=%s]", operacaoId, perfil, score);
    }


 

}
