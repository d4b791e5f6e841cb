/*
 * Serializable holder for VantagemWearable entries; it starts as an empty ArrayList, and
 * setVantagens replaces it by reference.
 */
package pt.cgd.caixadirecta.wearablemodels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VantagensWearableCollection implements Serializable{

	private List<VantagemWearable> vantagens = new ArrayList<VantagemWearable>();

	public List<VantagemWearable> getVantagens()
	{
		return vantagens;
	}
	public void setVantagens(List<VantagemWearable> vantagens)
	{
		this.vantagens = vantagens;
	}

}
