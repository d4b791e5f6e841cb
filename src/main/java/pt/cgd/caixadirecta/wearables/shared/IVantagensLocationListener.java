/*
 * Callback contract delivering a VantagensWearableCollection through foundVantagens to its
 * implementer.
 */
package pt.cgd.caixadirecta.wearables.shared;

import pt.cgd.caixadirecta.wearablemodels.VantagensWearableCollection;

public interface IVantagensLocationListener {

    void foundVantagens(VantagensWearableCollection locations);

}
