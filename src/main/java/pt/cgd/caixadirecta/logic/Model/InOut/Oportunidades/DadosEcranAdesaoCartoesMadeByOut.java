/*
 * Carries the response for the card-adhesion screen: the made-by tool data, the selected NPV
 * configurator entry and a list of entries to compare. The constructor fills every field with an
 * empty object or list, so a fresh instance serialises with empty values rather than nulls. The
 * public fields and the setters can still put null back.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DadosEcranAdesaoCartoesMadeByOut implements GenericOut {
	
	public MadeByToolObj madeByTool;
	public NPVConfiguratorDataObj selectedNPVConfiguratorData;
	public List<NPVConfiguratorDataObj> comparatorList;
	public DadosEcranAdesaoCartoesMadeByOut() {
		madeByTool = new MadeByToolObj();
		selectedNPVConfiguratorData = new NPVConfiguratorDataObj();
		comparatorList = new ArrayList<NPVConfiguratorDataObj>();
	}
	
	
	@JsonProperty("cl")
	public List<NPVConfiguratorDataObj> getComparatorList() {
		return comparatorList;
	}
	@JsonProperty("mbt")
	public MadeByToolObj getMadeByTool() {
		return madeByTool;
	}
	
	@JsonProperty("sncd")
	public NPVConfiguratorDataObj getSelectedNPVConfiguratorData() {
		return selectedNPVConfiguratorData;
	}
	@JsonSetter("cl")
	public void setComparatorList(List<NPVConfiguratorDataObj> comparatorList) {
		this.comparatorList = comparatorList;
	}

	@JsonSetter("mbt")
	public void setMadeByTool(MadeByToolObj madeByTool) {
		this.madeByTool = madeByTool;
	}
	
	@JsonSetter("sncd")
	public void setSelectedNPVConfiguratorData(NPVConfiguratorDataObj selectedNPVConfiguratorData) {
		this.selectedNPVConfiguratorData = selectedNPVConfiguratorData;
	}

	/**
	 * subList takes min(size, 10) entries, so a list of 3 prints all 3 and a list of 25 prints
	 * entries 0 to 9; a null list prints as null.
	 */
	@Override
	public String toString() {
		// only the first 10 comparator entries are listed
		return "DadosEcranAdesaoCartoesMadeByOut [madeByTool=" + madeByTool + ", selectedNPVConfiguratorData="
				+ selectedNPVConfiguratorData + ", comparatorList="
				+ (comparatorList != null ? comparatorList.subList(0, Math.min(comparatorList.size(), 10)) : null)
				+ "]";
	}
	
	

}
