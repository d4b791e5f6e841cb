/*
 * Holds a list of campaign showcase products and a teaser for an opportunities details screen,
 * each null until set.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ListaCampanhaMontraProdutos;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ListaTeasers;

public class PrivOportunidadesDetalhesViewState extends ViewState {

    private List<ListaCampanhaMontraProdutos> mListaCampanhaMontraProdutos;
    private ListaTeasers mTeaser;

    /**
     * Sets nothing, so both fields start as null.
     */
    public PrivOportunidadesDetalhesViewState() {
    }

    public List<ListaCampanhaMontraProdutos> getListaCampanhaMontraProdutos() {
        return mListaCampanhaMontraProdutos;
    }

    /**
     * The setter carries the field's m prefix, while the matching getter
     * getListaCampanhaMontraProdutos does not.
     */
    public void setmListaCampanhaMontraProdutos(List<ListaCampanhaMontraProdutos> mListaCampanhaMontraProdutos) {
        this.mListaCampanhaMontraProdutos = mListaCampanhaMontraProdutos;
    }

    public ListaTeasers getTeaser() {
        return mTeaser;
    }

    /**
     * Like the list setter, it is named after the field (setmTeaser) rather than matching the
     * getter getTeaser.
     */
    public void setmTeaser(ListaTeasers mTeaser) {
        this.mTeaser = mTeaser;
    }

}
