package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.EncargoOperacao;

public class SubscricaoContasProdutosExecutaOut extends ResultadoOperacao {

    /**
     * Starts as an empty list, so the getter returns an empty list, not null, until setEncargoList
     * is given null.
     */
    private List<EncargoOperacao> encargoList = new ArrayList<EncargoOperacao>(); // Encargo Operacao list
    /**
     * Amounts and rates in this class are whole long values with no fractional part, so any
     * decimal scaling happens outside this class. A key missing from the JSON leaves the field at
     * 0, which cannot be told apart from a real zero.
     */
    private long montanteTotalEncargos; // Montante Total dos Encargos
    /**
     * Defaults to a single space, not null, so a response without "moetenc" still carries a
     * non-null currency. An emptiness check on it has to allow for that space.
     */
    private String moedaTotalEncargos = " "; // Moeda Total do Saldo de Encargos (Montante Total)
    private long taxaCambioCompra; // Taxa de Cambio em Compra
    private long taxaCambioVenda; // Taxa de Cambio em Venda
    private long contraValor; // Contra-valor
    private String moedaContraValor; // Moeda Contra-valor
    /**
     * Uses the same single-space default as moedaTotalEncargos. moedaContraValor above has no
     * default and stays null when "mcv" is absent.
     */
    private String moedaOrigem = " "; // Moeda de Origem
    private String newAccountFullKey; // New account full key
    private String newAccountFullDescription; // New account full description
    private String newAccountIban; // New account iban
    private String newAccountNIB; // New account nib
    private String newAccountBICSwift; // New account BIC/SWIFT
    private String newAccOpeningDate; // New account opening date
    private String infoMsg; // Additional information
    private long taxaJuroTANB; // Taxa de Juro TAN d Base Anual 
    /**
     * Dates in this class are plain strings holding whatever the JSON carries. Nothing here parses
     * or checks their format.
     */
    private String dataProxPagJuros; // Dt Proximo Pagamento Juros
    private String dataVencimento; // Data Vencimento
    private long montanteJrIliquido; // Montante de Juros a receber iliquidos 
    private long montanteJrLiquido; // Montante de Juros a receber Liquidos 
    private long taxaLiberatoria; // Taxa Liberatoria
    private String dataPagamento; // Data do Pagamento 
    private String dataCredContaDestCap; // Data Credito Conta Destino Capital 
    private String dataMobilizacao; // Data de Mobilizacao 

     /**
     * Mobilization date
     * */
    @JsonProperty(value="dtmb")
    public String getDataMobilizacao() {
		return dataMobilizacao;
	}

     /**
     * Credit date in destination account capital date
     * */
    @JsonProperty(value="dtcrdcnt")
    public String getDataCredContaDestCap() {
		return dataCredContaDestCap;
	}

     /**
     * Payment date
     * */
    @JsonProperty(value="dtpg")
    public String getDataPagamento() {
		return dataPagamento;
	}

     /**
     * Withholding tax 
     * */
    @JsonProperty(value="txlib")
    public long getTaxaLiberatoria() {
		return taxaLiberatoria;
	}

     /**
     * Net interest amount 
     * */
    @JsonProperty(value="jrli")
    public long getMontanteJrLiquido() {
		return montanteJrLiquido;
	}

     /**
     * Gross interest amount 
     * */
    @JsonProperty(value="jrili")
    public long getMontanteJrIliquido() {
		return montanteJrIliquido;
	}

     /**
     * Maturity date
     * */
    @JsonProperty(value="dtvnc")
    public String getDataVencimento() {
		return dataVencimento;
	}

     /**
     * Next interest payment date
     * */
    @JsonProperty(value="dtpgjr")
    public String getDataProxPagJuros() {
		return dataProxPagJuros;
	}

     /**
     * Interest annual rate 
     * */
    @JsonProperty(value="txjr")
    public long getTaxaJuroTANB() {
		return taxaJuroTANB;
	}

     /**
     * additional information
     * */
    @JsonProperty(value="infmg")
    public String getInfoMsg() {
		return infoMsg;
	}

     /**
     * New account opening date
     * */
    @JsonProperty(value="naccopdt")
    public String getNewAccOpeningDate() {
		return newAccOpeningDate;
	}

     /**
     * New account BIC / SWIFT
     * */
    @JsonProperty(value="naccbcsw")
    public String getNewAccountBICSwift() {
		return newAccountBICSwift;
	}

     /**
     * New account NIB
     * */
    @JsonProperty(value="naccnib")
    public String getNewAccountNIB() {
		return newAccountNIB;
	}

     /**
     * New account IBAN
     * */
    @JsonProperty(value="naccib")
    public String getNewAccountIban() {
		return newAccountIban;
	}

     /**
     * New account full description
     * */
    @JsonProperty(value="naccfd")
    public String getNewAccountFullDescription() {
		return newAccountFullDescription;
	}

     /**
     * New account full key
     * */
    @JsonProperty(value="naccfk")
    public String getNewAccountFullKey() {
		return newAccountFullKey;
	}

     /**
     * Original currency
     * */
    @JsonProperty(value="mo")
    public String getMoedaOrigem() {
		return moedaOrigem;
	}

     /**
     * Counter-value moeda
     * */
    @JsonProperty(value="mcv")
    public String getMoedaContraValor() {
		return moedaContraValor;
	}

     /**
     * Counter-value montante
     * */
    @JsonProperty(value="cv")
    public long getContraValor() {
		return contraValor;
	}

     /**
     * Selling exchange rate
     * */
    @JsonProperty(value="tcv")
    public long getTaxaCambioVenda() {
		return taxaCambioVenda;
	}

     /**
     * Purchase rate
     * */
    @JsonProperty(value="tcc")
    public long getTaxaCambioCompra() {
		return taxaCambioCompra;
	}

     /**
     * Total de encargos moeda
     * */
    @JsonProperty(value="moetenc")
    public String getMoedaTotalEncargos() {
		return moedaTotalEncargos;
	}

     /**
     * Total de encargos montante
     * */
    @JsonProperty(value="mtenc")
    public long getMontanteTotalEncargos() {
		return montanteTotalEncargos;
	}

     /**
     * Encargo lista
     * */
    @JsonProperty(value="encl")
    public List<EncargoOperacao> getEncargoList() {
		// Returns the held list itself, so callers can change this object's charges through it.
		return encargoList;
	}

     /**
     * Mobilization date
     * */
    @JsonSetter("dtmb")
    public void setDataMobilizacao(String dataMobilizacao) {
		this.dataMobilizacao = dataMobilizacao;
	}

     /**
     * Credit date in destination account capital date
     * */
    @JsonSetter("dtcrdcnt")
    public void setDataCredContaDestCap(String dataCredContaDestCap) {
		this.dataCredContaDestCap = dataCredContaDestCap;
	}

     /**
     * Payment date
     * */
    @JsonSetter("dtpg")
    public void setDataPagamento(String dataPagamento) {
		this.dataPagamento = dataPagamento;
	}

     /**
     * Withholding tax 
     * */
    @JsonSetter("txlib")
    public void setTaxaLiberatoria(long taxaLiberatoria) {
		this.taxaLiberatoria = taxaLiberatoria;
	}

     /**
     * Net interest amount 
     * */
    @JsonSetter("jrli")
    public void setMontanteJrLiquido(long montanteJrLiquido) {
		this.montanteJrLiquido = montanteJrLiquido;
	}

     /**
     * Gross interest amount 
     * */
    @JsonSetter("jrili")
    public void setMontanteJrIliquido(long montanteJrIliquido) {
		this.montanteJrIliquido = montanteJrIliquido;
	}

     /**
     * Maturity date
     * */
    @JsonSetter("dtvnc")
    public void setDataVencimento(String dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

     /**
     * Next interest payment date
     * */
    @JsonSetter("dtpgjr")
    public void setDataProxPagJuros(String dataProxPagJuros) {
		this.dataProxPagJuros = dataProxPagJuros;
	}

     /**
     * Interest annual rate 
     * */
    @JsonSetter("txjr")
    public void setTaxaJuroTANB(long taxaJuroTANB) {
		this.taxaJuroTANB = taxaJuroTANB;
	}


    /**
     * additional information
     * */
    @JsonSetter("infmg")
    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    /**
     * New account opening date
     * */
    @JsonSetter("naccopdt")
    public void setNewAccOpeningDate(String newAccOpeningDate) {
        this.newAccOpeningDate = newAccOpeningDate;
    }

    /**
     * New account BIC / SWIFT
     * */
    @JsonSetter("naccbcsw")
    public void setNewAccountBICSwift(String newAccountBICSwift) {
        this.newAccountBICSwift = newAccountBICSwift;
    }

    /**
     * New account NIB
     * */
    @JsonSetter("naccnib")
    public void setNewAccountNIB(String newAccountNIB) {
        this.newAccountNIB = newAccountNIB;
    }

    /**
     * New account IBAN
     * */
    @JsonSetter("naccib")
    public void setNewAccountIban(String newAccountIban) {
        this.newAccountIban = newAccountIban;
    }

    /**
     * New account full description
     * */
    @JsonSetter("naccfd")
    public void setNewAccountFullDescription(String newAccountFullDescription) {
        this.newAccountFullDescription = newAccountFullDescription;
    }

    /**
     * New account full key
     * */
    @JsonSetter("naccfk")
    public void setNewAccountFullKey(String newAccountFullKey) {
        this.newAccountFullKey = newAccountFullKey;
    }

    /**
     * Original currency
     * */
    @JsonSetter("mo")
    public void setMoedaOrigem(String moedaOrigem) {
        this.moedaOrigem = moedaOrigem;
    }

    /**
     * Counter-value moeda
     * */
    @JsonSetter("mcv")
    public void setMoedaContraValor(String moedaContraValor) {
        this.moedaContraValor = moedaContraValor;
    }

    /**
     * Counter-value montante
     * */
    @JsonSetter("cv")
    public void setContraValor(long contraValor) {
        this.contraValor = contraValor;
    }

    /**
     * Selling exchange rate
     * */
    @JsonSetter("tcv")
    public void setTaxaCambioVenda(long taxaCambioVenda) {
        this.taxaCambioVenda = taxaCambioVenda;
    }

    /**
     * Purchase rate
     * */
    @JsonSetter("tcc")
    public void setTaxaCambioCompra(long taxaCambioCompra) {
        this.taxaCambioCompra = taxaCambioCompra;
    }

    /**
     * Total do saldo de Encargos moeda
     * */
    @JsonSetter("moetenc")
    public void setMoedaTotalEncargos(String moedaTotalEncargos) {
        this.moedaTotalEncargos = moedaTotalEncargos;
    }

    /**
     * Total do saldo de Encargos montante
     * */
    @JsonSetter("mtenc")
    public void setMontanteTotalEncargos(long montanteTotalEncargos) {
        this.montanteTotalEncargos = montanteTotalEncargos;
    }

    /**
     * Encargo List
     * */
    @JsonSetter("encl")
    public void setEncargoList(List<EncargoOperacao> encargoList) {
        // Stores the caller's list reference as given, and null is accepted. Later changes made
        // through either reference show up in the other.
        this.encargoList = encargoList;
    }

    @Override
    public String toString() {
        // Only the first 10 charge entries are printed, so a long list cannot flood a log line.
        // subList gives a view over the list, not a copy. A null list prints as "null" instead of
        // throwing. Fields inherited from ResultadoOperacao are not part of this string, since
        // super.toString() is never called.
        return "SubscricaoContasProdutosExecutaOut [encargoList=" +
                (encargoList != null ? encargoList.subList(0, Math.min(encargoList.size(), 10)) : null) +
                ", montanteTotalEncargos=" + montanteTotalEncargos +
                ", moedaTotalEncargos=" + moedaTotalEncargos +
                ", taxaCambioCompra=" + taxaCambioCompra +
                ", taxaCambioVenda=" + taxaCambioVenda +
                ", contraValor=" + contraValor +
                ", moedaContraValor=" + moedaContraValor +
                ", moedaOrigem=" + moedaOrigem +
                ", newAccountFullKey=" + newAccountFullKey +
                ", newAccountFullDescription=" + newAccountFullDescription +
                ", newAccountIban=" + newAccountIban +
                ", newAccountNIB=" + newAccountNIB +
                ", newAccountBICSwift=" + newAccountBICSwift +
                ", newAccOpeningDate=" + newAccOpeningDate +
                ", infoMsg=" + infoMsg +
                ", taxaJuroTANB=" + taxaJuroTANB +
                ", dataProxPagJuros=" + dataProxPagJuros +
                ", dataVencimento=" + dataVencimento +
                ", montanteJrIliquido=" + montanteJrIliquido +
                ", montanteJrliquido=" + montanteJrLiquido +
                ", taxaLiberatoria=" + taxaLiberatoria +
                ", dataPagamento=" + dataPagamento +
                ", dataCredContaDestCap=" + dataCredContaDestCap +
                ", dataMobilizacao=" + dataMobilizacao +
                "]";
    }

}
