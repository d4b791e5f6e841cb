/*
 * Callback contract delivering a VantagensWearableCollection through foundVantagensPesquisa to its
 * implementer.
 */
package pt.cgd.caixadirecta.wearables.shared;

import pt.cgd.caixadirecta.wearablemodels.VantagensWearableCollection;

public interface IVantagensPesquisaListener {

    void foundVantagensPesquisa(VantagensWearableCollection locations);

}
