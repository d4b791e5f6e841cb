/*
 * Describes one account for rounding programmes: the account number, a dc value, two optional
 * boolean markers and the ProgramaArredondamento entries attached to it, bound by Jackson to short
 * JSON keys.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

public class ContaInfoPrograma
{
    /**
     * Boxed so an absent pa or na key leaves null instead of false; the JSON keys are the
     * lowercase pa and na given by the annotations, not the uppercase field names.
     */
    private Boolean                  PA;
    private Boolean                  NA;

    private String                   conta;
    private String                   dc;
    /**
     * Starts empty, so getListaProgramas returns a list when lp is absent.
     */
    private List<ProgramaArredondamento> listaProgramas = new ArrayList<ProgramaArredondamento>();

    @JsonGetter("pa")
    public Boolean getPA()
    {
        return PA;
    }

    @JsonSetter("pa")
    public void setPA(Boolean pA)
    {
        PA = pA;
    }

    @JsonGetter("na")
    public Boolean getNA()
    {
        return NA;
    }

    @JsonSetter("na")
    public void setNA(Boolean nA)
    {
        NA = nA;
    }

    @JsonGetter("cnt")
    public String getConta()
    {
        return conta;
    }

    @JsonGetter("lp")
    public List<ProgramaArredondamento> getListaProgramas()
    {
        return listaProgramas;
    }

    @JsonSetter("cnt")
    public void setConta(String conta)
    {
        this.conta = conta;
    }

    @JsonSetter("lp")
    public void setListaProgramas(List<ProgramaArredondamento> listaProgramas)
    {
        this.listaProgramas = listaProgramas;
    }

    @JsonGetter("dc")
    public String getDc()
    {
        return dc;
    }

    @JsonGetter("dc")
    public void setDc(String dc)
    {
        this.dc = dc;
    }
}
