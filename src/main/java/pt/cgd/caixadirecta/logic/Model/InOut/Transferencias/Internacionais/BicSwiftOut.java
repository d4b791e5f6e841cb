/*
 * Wraps a list of BicSwift records under "bsl", plus a boolean flag under "bsli", as a GenericOut
 * response.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class BicSwiftOut implements GenericOut {

    
    private boolean isInternationalSwift;
    /**
     * Starts as an empty list, so a response with no "bsl" serializes as [] rather than null. The
     * setter can still replace it with null.
     */
    private List<BicSwift> bicSwiftList = new ArrayList<BicSwift>();

    @JsonProperty("bsl")
    public List<BicSwift> getBicSwiftList() {
        return bicSwiftList;
    }

    @JsonSetter("bsl")
    public void setBicSwiftList(List<BicSwift> bicSwiftList) {
        this.bicSwiftList = bicSwiftList;
    }

    @Override
    public String toString(){
        return "BicSwiftOut" + " [bicSwiftList=" + bicSwiftList + "]";
    }

    /**
     * The getter and setter names do not form one bean property, so both annotations name "bsli"
     * to bind them together. toString leaves this flag out.
     */
    @JsonProperty("bsli")
	public boolean isInternationalSwift() {
		return isInternationalSwift;
	}

	@JsonSetter("bsli")
    public void setIsInternationalSwift(boolean isInternationalSwift) {
        this.isInternationalSwift = isInternationalSwift;
    }

}
