/*
 * Holds one portfolio-detail record as a plain Jackson data object. Each private field is read
 * through a getter annotated with @JsonProperty and written through a setter annotated with
 * @JsonSetter, and both carry the same short key, so a record written out can be read back into
 * the same set of fields. No method computes or checks anything: every getter returns its field as
 * stored, and every setter overwrites it. The ltec key nests a list of TitEspecieConfObj entries,
 * and DetalheOrdemBolsaOut carries the whole record under its own key dcoo.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

/**
 * No constructor is declared, so Jackson uses the implicit no-argument one and then fills the
 * fields one setter at a time, in whatever order the keys arrive. Any key absent from the input
 * leaves its field at the Java default: null for String, Long, Integer and List, 0 for int and
 * long, and false for boolean.
 */
public class DetalheCarteiraObjOut {
    private String conservadoria;
    /**
     * This and the other money or balance values are boxed Long. A missing key or a JSON null
     * therefore stays null here, and code that unboxes them into long arithmetic must test for
     * null first or get a NullPointerException.
     */
    private Long cotacao;
    /**
     * Both date fields are kept as the raw text received; nothing here parses or checks their
     * format, so any string, including an empty one, is stored unchanged.
     */
    private String dataCotacao;
    private String dataMercado;
    private String familia;
    private Long impostoCalculado;
    private Long impostoRetido;
    private String indicadorConceito;
    private String isin;
    private String localNegociacao;
    /**
     * Boxed Integer, unlike the String nomeMercado, so a numeric JSON token under mer fills it and
     * an absent key leaves it null rather than 0.
     */
    private Integer mercado;
    /**
     * Each moeda... field is free text stored next to the amount it is named after; no code links
     * the two, so a caller must read both to get an amount with its currency.
     */
    private String moedaCotacao;
    private String moedaEmprestimo;
    private String moedaMontanteValia;
    private String moedaPrecoMedio;
    private String moedaSaldoCativo;
    private String moedaSaldoCaucionado;
    private String moedaSaldoContabilistico;
    private String moedaSaldoDisponivel;
    private String moedaSaldoEntrada;
    private String moedaSaldoSaida;
    private String moedaimpostoCalculado;
    private String moedaimpostoRetido;
    /**
     * Although named Formatado, these five montante values are Long, while the
     * quantidade...Formatada fields below are String. Changing either type changes which JSON
     * token Jackson accepts on input and writes on output under the same key.
     */
    private Long montanteCativoFormatado;
    private Long montanteCaucionadoFormatado;
    private Long montanteDisponivelFormatado;
    private Long montanteEntradaFormatado;
    private Long montanteLiquidoFormatado;
    /**
     * Primitive int, so it can never be null. With Jackson's default settings a missing mp key
     * leaves 0, and a JSON null is also read as 0, making "absent" and "zero" indistinguishable
     * here: {"mp":2} sets 2, {} gives 0.
     */
    private int montantePrecisao;
    private Long montanteSaidaFormatado;
    private Long montanteValia;
    private String natureza;
    private String naturezaDescricao;
    private String nomeClienteAbv;
    private String nomeEspecie;
    private String nomeMercado;
    /**
     * numCliente and numSequencialEspecie are primitive long, so like montantePrecisao they read
     * as 0 when ncli or nse is missing, unlike the boxed Long fields around them.
     */
    private long numCliente;
    private long numSequencialEspecie;
    private String perfil;
    private Long precoMedio;
    /**
     * Quantities in these six fields arrive and leave as strings, so no numeric range or rounding
     * is applied by this class; whatever text the source sends is passed through.
     */
    private String quantidadeCativoFormatada;
    private String quantidadeCaucionadaFormatada;
    private String quantidadeDisponivelFormatada;
    private String quantidadeEntradaFormatada;
    private String quantidadeLiquidaFormatada;
    private String quantidadeSaidaFormatada;
    /**
     * Unlike the other quantidade fields, this one is a boxed Long, so qtdsobr must be a JSON
     * number (or null) rather than text.
     */
    private Long quantidadeSobrantes;
    private String reutersId;
    private Long saldoCativo;
    private Long saldoCaucionado;
    private Long saldoContabilistico;
    private Long saldoDisponivel;
    private Long saldoEmprestimo;
    private Long saldoEntrada;
    private Long saldoSaida;
    /**
     * Stored by reference: the setter keeps the list it is given and the getter hands back that
     * same list, so a caller adding or removing entries changes this object. It is null when ltec
     * is absent, not an empty list.
     */
    private List<TitEspecieConfObj> titEspecieConfs;
    /**
     * The explicit false is the same value Java would give anyway; the field stays false unless an
     * nf key sets it.
     */
    private boolean naturezaFundos = false;
    @JsonProperty("cons")
    public String getConservadoria() {
        return conservadoria;
    }

    @JsonProperty("cot")
    public Long getCotacao() {
        return cotacao;
    }

    @JsonProperty("dcot")
    public String getDataCotacao() {
        return dataCotacao;
    }

    @JsonProperty("dmer")
    public String getDataMercado() {
        return dataMercado;
    }

    @JsonProperty("fam")
    public String getFamilia() {
        return familia;
    }

    @JsonProperty("impcal")
    public Long getImpostoCalculado() {
        return impostoCalculado;
    }

    @JsonProperty("impret")
    public Long getImpostoRetido() {
        return impostoRetido;
    }

    @JsonProperty("ic")
    public String getIndicadorConceito() {
        return indicadorConceito;
    }

    @JsonProperty("isin")
    public String getIsin() {
        return isin;
    }

    @JsonProperty("ln")
    public String getLocalNegociacao() {
        return localNegociacao;
    }

    @JsonProperty("mer")
    public Integer getMercado() {
        return mercado;
    }

    @JsonProperty("mocot")
    public String getMoedaCotacao() {
        return moedaCotacao;
    }

    @JsonProperty("moemp")
    public String getMoedaEmprestimo() {
        return moedaEmprestimo;
    }

    @JsonProperty("moimpcal")
    public String getMoedaimpostoCalculado() {
        return moedaimpostoCalculado;
    }

    @JsonProperty("moimpret")
    public String getMoedaimpostoRetido() {
        return moedaimpostoRetido;
    }

    @JsonProperty("momnval")
    public String getMoedaMontanteValia() {
        return moedaMontanteValia;
    }

    @JsonProperty("mopmed")
    public String getMoedaPrecoMedio() {
        return moedaPrecoMedio;
    }

    @JsonProperty("mosldcat")
    public String getMoedaSaldoCativo() {
        return moedaSaldoCativo;
    }

    @JsonProperty("mosldcau")
    public String getMoedaSaldoCaucionado() {
        return moedaSaldoCaucionado;
    }

    /**
     * Its key is mscont, not one beginning with mo like the other currency keys; the setter uses
     * the same spelling, and the JSON must contain exactly that key for the value to be read.
     */
    @JsonProperty("mscont")
    public String getMoedaSaldoContabilistico() {
        return moedaSaldoContabilistico;
    }

    @JsonProperty("moslddisp")
    public String getMoedaSaldoDisponivel() {
        return moedaSaldoDisponivel;
    }

    @JsonProperty("mosldent")
    public String getMoedaSaldoEntrada() {
        return moedaSaldoEntrada;
    }

    @JsonProperty("mosldsai")
    public String getMoedaSaldoSaida() {
        return moedaSaldoSaida;
    }

    @JsonProperty("mctvf")
    public Long getMontanteCativoFormatado() {
        return montanteCativoFormatado;
    }

    @JsonProperty("mcauf")
    public Long getMontanteCaucionadoFormatado() {
        return montanteCaucionadoFormatado;
    }

    @JsonProperty("mdspf")
    public Long getMontanteDisponivelFormatado() {
        return montanteDisponivelFormatado;
    }

    @JsonProperty("mentf")
    public Long getMontanteEntradaFormatado() {
        return montanteEntradaFormatado;
    }

    @JsonProperty("mliqf")
    public Long getMontanteLiquidoFormatado() {
        return montanteLiquidoFormatado;
    }

    /**
     * Returns the primitive, so callers always get a number; a 0 here may mean either a real zero
     * or a missing mp key.
     */
    @JsonProperty("mp")
    public int getMontantePrecisao() {
        return montantePrecisao;
    }

    @JsonProperty("msaif")
    public Long getMontanteSaidaFormatado() {
        return montanteSaidaFormatado;
    }

    @JsonProperty("moval")
    public Long getMontanteValia() {
        return montanteValia;
    }

    @JsonProperty("nat")
    public String getNatureza() {
        return natureza;
    }

    @JsonProperty("nd")
    public String getNaturezaDescricao() {
        return naturezaDescricao;
    }

    @JsonProperty("ncliab")
    public String getNomeClienteAbv() {
        return nomeClienteAbv;
    }

    @JsonProperty("nesp")
    public String getNomeEspecie() {
        return nomeEspecie;
    }

    @JsonProperty("nommer")
    public String getNomeMercado() {
        return nomeMercado;
    }

    /**
     * Returns 0 rather than null when ncli was never supplied, so 0 cannot be told apart from an
     * unset client number through this getter.
     */
    @JsonProperty("ncli")
    public long getNumCliente() {
        return numCliente;
    }

    @JsonProperty("nse")
    public long getNumSequencialEspecie() {
        return numSequencialEspecie;
    }

    @JsonProperty("per")
    public String getPerfil() {
        return perfil;
    }

    @JsonProperty("pmed")
    public Long getPrecoMedio() {
        return precoMedio;
    }

    @JsonProperty("qcatf")
    public String getQuantidadeCativoFormatada() {
        return quantidadeCativoFormatada;
    }

    @JsonProperty("qcauf")
    public String getQuantidadeCaucionadaFormatada() {
        return quantidadeCaucionadaFormatada;
    }

    @JsonProperty("qdspf")
    public String getQuantidadeDisponivelFormatada() {
        return quantidadeDisponivelFormatada;
    }

    @JsonProperty("qentf")
    public String getQuantidadeEntradaFormatada() {
        return quantidadeEntradaFormatada;
    }

    @JsonProperty("qliqf")
    public String getQuantidadeLiquidaFormatada() {
        return quantidadeLiquidaFormatada;
    }

    @JsonProperty("qsaif")
    public String getQuantidadeSaidaFormatada() {
        return quantidadeSaidaFormatada;
    }

    @JsonProperty("qtdsobr")
    public Long getQuantidadeSobrantes() {
        return quantidadeSobrantes;
    }

    @JsonProperty("ri")
    public String getReutersId() {
        return reutersId;
    }

    @JsonProperty("sldcat")
    public Long getSaldoCativo() {
        return saldoCativo;
    }

    @JsonProperty("sldcau")
    public Long getSaldoCaucionado() {
        return saldoCaucionado;
    }

    @JsonProperty("sldcnt")
    public Long getSaldoContabilistico() {
        return saldoContabilistico;
    }

    @JsonProperty("slddisp")
    public Long getSaldoDisponivel() {
        return saldoDisponivel;
    }

    @JsonProperty("sldemp")
    public Long getSaldoEmprestimo() {
        return saldoEmprestimo;
    }

    @JsonProperty("sldent")
    public Long getSaldoEntrada() {
        return saldoEntrada;
    }

    @JsonProperty("sldsai")
    public Long getSaldoSaida() {
        return saldoSaida;
    }

    /**
     * Returns the internal list itself, not a copy, and may return null; iterate only after a null
     * check.
     */
    @JsonProperty("ltec")
    public List<TitEspecieConfObj> getTitEspecieConfs() {
        return titEspecieConfs;
    }

    @JsonProperty("nf")
    public boolean isNaturezaFundos() {
        return naturezaFundos;
    }

    /**
     * Setters follow the getters in a slightly different order, for example setNaturezaFundos sits
     * between setNaturezaDescricao and setNomeClienteAbv. Jackson binds by the annotated key, so
     * the order in the file has no effect on reading.
     */
    @JsonSetter("cons")
    public void setConservadoria(String conservadoria) {
        this.conservadoria = conservadoria;
    }

    @JsonSetter("cot")
    public void setCotacao(Long cotacao) {
        this.cotacao = cotacao;
    }

    @JsonSetter("dcot")
    public void setDataCotacao(String dataCotacao) {
        this.dataCotacao = dataCotacao;
    }

    @JsonSetter("dmer")
    public void setDataMercado(String dataMercado) {
        this.dataMercado = dataMercado;
    }

    @JsonSetter("fam")
    public void setFamilia(String familia) {
        this.familia = familia;
    }

    /**
     * Boxed setters like this one accept null and store it, replacing any earlier value; a later
     * key in the same input overwrites an earlier one.
     */
    @JsonSetter("impcal")
    public void setImpostoCalculado(Long impostoCalculado) {
        this.impostoCalculado = impostoCalculado;
    }

    @JsonSetter("impret")
    public void setImpostoRetido(Long impostoRetido) {
        this.impostoRetido = impostoRetido;
    }

    @JsonSetter("ic")
    public void setIndicadorConceito(String indicadorConceito) {
        this.indicadorConceito = indicadorConceito;
    }

    @JsonSetter("isin")
    public void setIsin(String isin) {
        this.isin = isin;
    }

    @JsonSetter("ln")
    public void setLocalNegociacao(String localNegociacao) {
        this.localNegociacao = localNegociacao;
    }

    @JsonSetter("mer")
    public void setMercado(Integer mercado) {
        this.mercado = mercado;
    }

    @JsonSetter("mocot")
    public void setMoedaCotacao(String moedaCotacao) {
        this.moedaCotacao = moedaCotacao;
    }

    @JsonSetter("moemp")
    public void setMoedaEmprestimo(String moedaEmprestimo) {
        this.moedaEmprestimo = moedaEmprestimo;
    }

    @JsonSetter("moimpcal")
    public void setMoedaimpostoCalculado(String moedaimpostoCalculado) {
        this.moedaimpostoCalculado = moedaimpostoCalculado;
    }

    @JsonSetter("moimpret")
    public void setMoedaimpostoRetido(String moedaimpostoRetido) {
        this.moedaimpostoRetido = moedaimpostoRetido;
    }

    @JsonSetter("momnval")
    public void setMoedaMontanteValia(String moedaMontanteValia) {
        this.moedaMontanteValia = moedaMontanteValia;
    }

    @JsonSetter("mopmed")
    public void setMoedaPrecoMedio(String moedaPrecoMedio) {
        this.moedaPrecoMedio = moedaPrecoMedio;
    }

    @JsonSetter("mosldcat")
    public void setMoedaSaldoCativo(String moedaSaldoCativo) {
        this.moedaSaldoCativo = moedaSaldoCativo;
    }

    @JsonSetter("mosldcau")
    public void setMoedaSaldoCaucionado(String moedaSaldoCaucionado) {
        this.moedaSaldoCaucionado = moedaSaldoCaucionado;
    }

    /**
     * Must keep the key mscont in step with getMoedaSaldoContabilistico; this is the only moeda
     * pair whose key breaks the mo prefix.
     */
    @JsonSetter("mscont")
    public void setMoedaSaldoContabilistico(String moedaSaldoContabilistico) {
        this.moedaSaldoContabilistico = moedaSaldoContabilistico;
    }

    @JsonSetter("moslddisp")
    public void setMoedaSaldoDisponivel(String moedaSaldoDisponivel) {
        this.moedaSaldoDisponivel = moedaSaldoDisponivel;
    }

    @JsonSetter("mosldent")
    public void setMoedaSaldoEntrada(String moedaSaldoEntrada) {
        this.moedaSaldoEntrada = moedaSaldoEntrada;
    }

    @JsonSetter("mosldsai")
    public void setMoedaSaldoSaida(String moedaSaldoSaida) {
        this.moedaSaldoSaida = moedaSaldoSaida;
    }

    @JsonSetter("mctvf")
    public void setMontanteCativoFormatado(Long montanteCativoFormatado) {
        this.montanteCativoFormatado = montanteCativoFormatado;
    }

    @JsonSetter("mcauf")
    public void setMontanteCaucionadoFormatado(Long montanteCaucionadoFormatado) {
        this.montanteCaucionadoFormatado = montanteCaucionadoFormatado;
    }

    @JsonSetter("mdspf")
    public void setMontanteDisponivelFormatado(Long montanteDisponivelFormatado) {
        this.montanteDisponivelFormatado = montanteDisponivelFormatado;
    }

    @JsonSetter("mentf")
    public void setMontanteEntradaFormatado(Long montanteEntradaFormatado) {
        this.montanteEntradaFormatado = montanteEntradaFormatado;
    }

    @JsonSetter("mliqf")
    public void setMontanteLiquidoFormatado(Long montanteLiquidoFormatado) {
        this.montanteLiquidoFormatado = montanteLiquidoFormatado;
    }

    /**
     * Takes a primitive int, so a caller passing a boxed null Integer would fail with a
     * NullPointerException at unboxing before the assignment runs.
     */
    @JsonSetter("mp")
    public void setMontantePrecisao(int montantePrecisao) {
        this.montantePrecisao = montantePrecisao;
    }

    @JsonSetter("msaif")
    public void setMontanteSaidaFormatado(Long montanteSaidaFormatado) {
        this.montanteSaidaFormatado = montanteSaidaFormatado;
    }

    @JsonSetter("moval")
    public void setMontanteValia(Long montanteValia) {
        this.montanteValia = montanteValia;
    }

    @JsonSetter("nat")
    public void setNatureza(String natureza) {
        this.natureza = natureza;
    }

    @JsonSetter("nd")
    public void setNaturezaDescricao(String naturezaDescricao) {
        this.naturezaDescricao = naturezaDescricao;
    }

    /**
     * Setting false explicitly and omitting nf leave the same state, since the field starts false.
     */
    @JsonSetter("nf")
    public void setNaturezaFundos(boolean naturezaFundos) {
        this.naturezaFundos = naturezaFundos;
    }

    @JsonSetter("ncliab")
    public void setNomeClienteAbv(String nomeClienteAbv) {
        this.nomeClienteAbv = nomeClienteAbv;
    }

    @JsonSetter("nesp")
    public void setNomeEspecie(String nomeEspecie) {
        this.nomeEspecie = nomeEspecie;
    }

    @JsonSetter("nommer")
    public void setNomeMercado(String nomeMercado) {
        this.nomeMercado = nomeMercado;
    }

    /**
     * Primitive long parameter: a JSON value outside the long range cannot be stored here.
     */
    @JsonSetter("ncli")
    public void setNumCliente(long numCliente) {
        this.numCliente = numCliente;
    }

    @JsonSetter("nse")
    public void setNumSequencialEspecie(long numSequencialEspecie) {
        this.numSequencialEspecie = numSequencialEspecie;
    }

    @JsonSetter("per")
    public void setPerfil(String perfil) {
        this.perfil = perfil;
    }

    /**
     * precoMedio is stored as a Long with no scale of its own; the field montantePrecisao is the
     * only numeric precision value this record holds, and nothing here applies it.
     */
    @JsonSetter("pmed")
    public void setPrecoMedio(Long precoMedio) {
        this.precoMedio = precoMedio;
    }

    @JsonSetter("qcatf")
    public void setQuantidadeCativoFormatada(String quantidadeCativoFormatada) {
        this.quantidadeCativoFormatada = quantidadeCativoFormatada;
    }

    @JsonSetter("qcauf")
    public void setQuantidadeCaucionadaFormatada(String quantidadeCaucionadaFormatada) {
        this.quantidadeCaucionadaFormatada = quantidadeCaucionadaFormatada;
    }

    @JsonSetter("qdspf")
    public void setQuantidadeDisponivelFormatada(String quantidadeDisponivelFormatada) {
        this.quantidadeDisponivelFormatada = quantidadeDisponivelFormatada;
    }

    @JsonSetter("qentf")
    public void setQuantidadeEntradaFormatada(String quantidadeEntradaFormatada) {
        this.quantidadeEntradaFormatada = quantidadeEntradaFormatada;
    }

    @JsonSetter("qliqf")
    public void setQuantidadeLiquidaFormatada(String quantidadeLiquidaFormatada) {
        this.quantidadeLiquidaFormatada = quantidadeLiquidaFormatada;
    }

    @JsonSetter("qsaif")
    public void setQuantidadeSaidaFormatada(String quantidadeSaidaFormatada) {
        this.quantidadeSaidaFormatada = quantidadeSaidaFormatada;
    }

    @JsonSetter("qtdsobr")
    public void setQuantidadeSobrantes(Long quantidadeSobrantes) {
        this.quantidadeSobrantes = quantidadeSobrantes;
    }

    @JsonSetter("ri")
    public void setReutersId(String reutersId) {
        this.reutersId = reutersId;
    }

    /**
     * Each saldo setter stores its Long as received; no relation between the balances (for example
     * that available plus blocked equals the total) is enforced.
     */
    @JsonSetter("sldcat")
    public void setSaldoCativo(Long saldoCativo) {
        this.saldoCativo = saldoCativo;
    }

    @JsonSetter("sldcau")
    public void setSaldoCaucionado(Long saldoCaucionado) {
        this.saldoCaucionado = saldoCaucionado;
    }

    @JsonSetter("sldcnt")
    public void setSaldoContabilistico(Long saldoContabilistico) {
        this.saldoContabilistico = saldoContabilistico;
    }

    @JsonSetter("slddisp")
    public void setSaldoDisponivel(Long saldoDisponivel) {
        this.saldoDisponivel = saldoDisponivel;
    }

    @JsonSetter("sldemp")
    public void setSaldoEmprestimo(Long saldoEmprestimo) {
        this.saldoEmprestimo = saldoEmprestimo;
    }

    @JsonSetter("sldent")
    public void setSaldoEntrada(Long saldoEntrada) {
        this.saldoEntrada = saldoEntrada;
    }

    @JsonSetter("sldsai")
    public void setSaldoSaida(Long saldoSaida) {
        this.saldoSaida = saldoSaida;
    }

    /**
     * Keeps the caller's list instance, so later changes the caller makes to that list show up
     * through getTitEspecieConfs.
     */
    @JsonSetter("ltec")
    public void setTitEspecieConfs(List<TitEspecieConfObj> titEspecieConfs) {
        this.titEspecieConfs = titEspecieConfs;
    }
}
