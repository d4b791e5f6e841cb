package pt.cgd.caixadirecta.wearablemodels;

import pt.cgd.caixadirecta.logic.Model.InOut.VantagensCaixa.PartnerContact;

/**
 * One partner advantage at one of the partner's addresses, for the wearable, with its distance
 * from the user. Sent serialized.
 */
public class VantagemWearable extends PartnerContact {

	private float distanceTo;

	public void setDistanceTo(float distanceTo) {
		this.distanceTo = distanceTo;
	}
}
