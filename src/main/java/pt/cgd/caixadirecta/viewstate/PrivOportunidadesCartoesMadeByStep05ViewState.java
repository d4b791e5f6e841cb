/*
 * Keeps the data for one step of a card membership flow: the result returned from the update, the
 * campaign product, and a title string, each null until its setter is called.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranAdesaoCartoesMadeByUpdateOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;

public class PrivOportunidadesCartoesMadeByStep05ViewState extends ViewState {

    private static final long serialVersionUID = 5462373871753671703L;
    private DadosEcranAdesaoCartoesMadeByUpdateOut listaDados;
    /**
     * Read and written through getProduto and setProduto, which do not follow the field's
     * spelling.
     */
    private ProdutoCampanha mProducto;
    private String title;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public DadosEcranAdesaoCartoesMadeByUpdateOut getListaDados() {
        return listaDados;
    }

    public void setListaDados(DadosEcranAdesaoCartoesMadeByUpdateOut listaDados) { this.listaDados = listaDados; }

    public void setProduto (ProdutoCampanha p) { this.mProducto = p; }

    public ProdutoCampanha getProduto() { return this.mProducto; }
}
