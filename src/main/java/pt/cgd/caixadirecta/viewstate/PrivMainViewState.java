/*
 * Keeps the main screen's account detail result and account list, along with a table of per-widget
 * state objects keyed by int. The table is created lazily by addWidgetsStateListObject, so it
 * stays null until that method is first called.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.Hashtable;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosBalanceVariationOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;

public class PrivMainViewState extends ViewState {
    /**
     * Integer module codes 1 to 4 and 6; no constant here takes the value 5.
     */
    public final static int MODULOGESTORDEDICADO = 1;
    public final static int MODULOPOSICAOGLOBAL = 2;
    public final static int MODULOOPURTUNIDADES = 3;
    public final static int MODULOPAP = 4;
    public final static int ENVIODADOS = 6;
    private DetalheContaSaldosMovimentosBalanceVariationOut detalheContaSaldosMovimentosBalenceVariationOut;
    private List<ListaContas> mListaContas;
    private Hashtable<Integer, Object> widgetsStateList;

    public DetalheContaSaldosMovimentosBalanceVariationOut getDetalheContaSaldosMovimentosBalenceVariationOut() {
        return detalheContaSaldosMovimentosBalenceVariationOut;
    }

    public void setDetalheContaSaldosMovimentosBalenceVariationOut(DetalheContaSaldosMovimentosBalanceVariationOut detalheContaSaldosMovimentosListaContasOut) {
        this.detalheContaSaldosMovimentosBalenceVariationOut = detalheContaSaldosMovimentosListaContasOut;
    }

    /**
     * Needs addWidgetsStateListObject to have run at least once, because until then the table is
     * null. Returns null when no object is stored under the type.
     */
    public Object getWidgetsStateListObject(int type) {
        return widgetsStateList.get(type);
    }

    /**
     * Creates the table on first use. A non-null object is stored and the previous value for that
     * key is returned, for example adding a then b under key 2 returns a. A null object is not
     * stored, because Hashtable rejects null values, and the whole table is returned instead.
     */
    public Object addWidgetsStateListObject(int type, Object object) {
        if (widgetsStateList == null)
            widgetsStateList = new Hashtable<Integer, Object>();

        if (object != null)
            return widgetsStateList.put(type, object);
        else
            return widgetsStateList;

    }

    /**
     * Returns null until the first call to addWidgetsStateListObject.
     */
    public Hashtable<Integer, Object> getWidgetsStateList() {
        return widgetsStateList;
    }


    public List<ListaContas> getListaContas() {
        return this.mListaContas;
    }

    public void setListaContas(List<ListaContas> mListaContas) {
        this.mListaContas = mListaContas;
    }

}
