/*
 * Serializable holder for AgenciaWearable entries; the list starts empty, and setAgencias replaces
 * the reference as given, including null.
 */
package pt.cgd.caixadirecta.wearablemodels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AgenciaWearableCollection implements Serializable{

	private List<AgenciaWearable> agencias=new ArrayList<AgenciaWearable>();

	public List<AgenciaWearable> getAgencias() {
		return agencias;
	}

	public void setAgencias(List<AgenciaWearable> agencias) {
		this.agencias = agencias;
	}
	
	
}
