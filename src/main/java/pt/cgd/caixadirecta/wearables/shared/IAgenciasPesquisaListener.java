/*
 * Callback contract delivering an AgenciaWearableCollection through foundAgenciasPesquisa to its
 * implementer.
 */
package pt.cgd.caixadirecta.wearables.shared;

import pt.cgd.caixadirecta.wearablemodels.AgenciaWearableCollection;

public interface IAgenciasPesquisaListener {

    void foundAgenciasPesquisa(AgenciaWearableCollection locations);

}
