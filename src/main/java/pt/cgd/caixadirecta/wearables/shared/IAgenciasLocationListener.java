/*
 * Callback contract delivering an AgenciaWearableCollection through foundAgencias to its
 * implementer.
 */
package pt.cgd.caixadirecta.wearables.shared;

import pt.cgd.caixadirecta.wearablemodels.AgenciaWearableCollection;

public interface IAgenciasLocationListener {

    void foundAgencias(AgenciaWearableCollection locations);

}
