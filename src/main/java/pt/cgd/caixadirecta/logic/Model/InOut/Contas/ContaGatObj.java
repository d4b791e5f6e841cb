package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Entidade com o que é devolvido quando todos os detalhes associados à conta Gat.
 * 
 *
 */
public class ContaGatObj {
	

	/* VARIAVEIS */
	private String contaOrdem;
	private String contaPoupanca; 
	/**
	 * Kept as the raw string from "dc". No date parsing happens in this class.
	 */
	private String dataConstituicao;
	private String emprestimo;
	/**
	 * Every long field defaults to 0 when its key is missing from the response, so an absent
	 * amount looks the same as a zero amount. String fields stay null instead.
	 */
	private long mntMaxDO;
	private String moeda;
	private String moedaContaOrdem;
	private String moedaContaPoupanca;
	private long montanteContratado;
	private long montanteDisponivel;
	private long montanteUtilizado;
	private long multTransf;
	private long saldoContabilistico;
	private long saldoContaOrdem;
	private long saldoContaPoupanca;
	private long sldMaxDO;
	private long sldMinActDaCC;
	private long sldMinActParaCC;
	private long sldMinAposDO;
	private long sldMinPosDO;

	/* GETTERS E SETTERS */

	/**
	 * Obtem a contaOrdem
	 * 
	 * @return A contaOrdem
	 */
	@JsonProperty("co")
	public String getContaOrdem() {
		return contaOrdem;
	}
	

	/**
	 * Obtem a contaPoupanca
	 * 
	 * @return A contaPoupanca
	 */
	@JsonProperty("cp")
	public String getContaPoupanca() {
		return contaPoupanca;
	}


	/**
	 * Obtem a dataConstituicao
	 * 
	 * @return A dataConstituicao
	 */
	@JsonProperty("dc")
	public String getDataConstituicao() {
		return dataConstituicao;
	}

	
	/**
	 * Obtem a emprestimo
	 * 
	 * @return A emprestimo
	 */
	@JsonProperty("emp")
	public String getEmprestimo() {
		return emprestimo;
	}

	

	/**
	 * Obtem a mntMaxDO
	 * 
	 * @return A mntMaxDO
	 */
	@JsonProperty("mmxdo")
	public long getMntMaxDO() {
		// Key "mmxdo" belongs to mntMaxDO. The similar "smxdo" belongs to sldMaxDO, so do not swap
		// them.
		return mntMaxDO;
	}

	/**
	 * Obtem a moeda
	 * 
	 * @return A moeda
	 */
	@JsonProperty("mo")
	public String getMoeda() {
		return moeda;
	}

	/**
	 * Obtem a moedaContaOrdem
	 * 
	 * @return A moedaContaOrdem
	 */
	@JsonProperty("mco")
	public String getMoedaContaOrdem() {
		return moedaContaOrdem;
	}

	/**
	 * Obtem a moedaContaPoupanca
	 * 
	 * @return A moedaContaPoupanca
	 */
	@JsonProperty("mcp")
	public String getMoedaContaPoupanca() {
		return moedaContaPoupanca;
	}


	/**
	 * Obtem a montanteContratado
	 * 
	 * @return A montanteContratado
	 */
	@JsonProperty("mcotr")
	public long getMontanteContratado() {
		// "mcotr" is distinct from "mco" (moedaContaOrdem) and "mcp" (moedaContaPoupanca). Each
		// must stay unique within this class.
		return montanteContratado;
	}

	/**
	 * Obtem a montanteDisponivel
	 * 
	 * @return A montanteDisponivel
	 */
	@JsonProperty("mdi")
	public long getMontanteDisponivel() {
		return montanteDisponivel;
	}

	

	/**
	 * Obtem a montanteUtilizado
	 * 
	 * @return A montanteUtilizado
	 */
	@JsonProperty("mtu")
	public long getMontanteUtilizado() {
		return montanteUtilizado;
	}

	
	/**
	 * Obtem a multTransf
	 * 
	 * @return A multTransf
	 */
	@JsonProperty("mltr")
	public long getMultTransf() {
		return multTransf;
	}

	

	/**
	 * Obtem a saldoContabilistico
	 * 
	 * @return A saldoContabilistico
	 */
	@JsonProperty("sc")
	public long getSaldoContabilistico() {
		// "sc", "sco" and "scp" are three separate keys for three separate balances.
		return saldoContabilistico;
	}

	
	
	
	/**
	 * Obtem a saldoContaOrdem
	 * 
	 * @return A saldoContaOrdem
	 */
	@JsonProperty("sco")
	public long getSaldoContaOrdem() {
		return saldoContaOrdem;
	}


	/**
	 * Obtem a saldoContaPoupanca
	 * 
	 * @return A saldoContaPoupanca
	 */
	@JsonProperty("scp")
	public long getSaldoContaPoupanca() {
		return saldoContaPoupanca;
	}



	/**
	 * Obtem a sldMaxDO
	 * 
	 * @return A sldMaxDO
	 */
	@JsonProperty("smxdo")
	public long getSldMaxDO() {
		return sldMaxDO;
	}

	
	/**
	 * Obtem a sldMinActDaCC
	 * 
	 * @return A sldMinActDaCC
	 */
	@JsonProperty("smiatcc")
	public long getSldMinActDaCC() {
		// Key "smiatcc" maps to sldMinActDaCC, and "smiatdo" maps to sldMinActParaCC. The field
		// names and keys do not follow one pattern, so check both when renaming.
		return sldMinActDaCC;
	}


	/**
	 * Obtem a sldMinActParaCC
	 * 
	 * @return A sldMinActParaCC
	 */
	@JsonProperty("smiatdo")
	public long getSldMinActParaCC() {
		return sldMinActParaCC;
	}


	
	/**
	 * Obtem a sldMinAposDO
	 * 
	 * @return A sldMinAposDO
	 */
	@JsonProperty("smiado")
	public long getSldMinAposDO() {
		// "smiado" and "smpdo" are different keys, for sldMinAposDO and sldMinPosDO respectively.
		return sldMinAposDO;
	}

	
	/**
	 * Obtem a sldMinPosDO
	 * 
	 * @return A sldMinPosDO
	 */
	@JsonProperty("smpdo")
	public long getSldMinPosDO() {
		return sldMinPosDO;
	}



	/**
	 * Define a contaOrdem
	 * 
	 * @param contaOrdem A contaOrdem
	 */
	@JsonSetter("co")
	public void setContaOrdem(String contaOrdem) {
		// Each setter must name the same key as its getter. If the names differ, Jackson treats
		// them as two properties, and reading and writing use different names.
		this.contaOrdem = contaOrdem;
	}

	

	/**
	 * Define a contaPoupanca
	 * 
	 * @param contaPoupanca A contaPoupanca
	 */
	@JsonSetter("cp")
	public void setContaPoupanca(String contaPoupanca) {
		this.contaPoupanca = contaPoupanca;
	}


	/**
	 * Define a dataConstituicao
	 * 
	 * @param dataConstituicao A dataConstituicao
	 */
	@JsonSetter("dc")
	public void setDataConstituicao(String dataConstituicao) {
		this.dataConstituicao = dataConstituicao;
	}

	
	/**
	 * Define a emprestimo
	 * 
	 * @param emprestimo A emprestimo
	 */
	@JsonSetter("emp")
	public void setEmprestimo(String emprestimo) {
		this.emprestimo = emprestimo;
	}

	

	/**
	 * Define a mntMaxDO
	 * 
	 * @param mntMaxDO A mntMaxDO
	 */
	@JsonSetter("mmxdo")
	public void setMntMaxDO(long mntMaxDO) {
		this.mntMaxDO = mntMaxDO;
	}

	/**
	 * Define a moeda
	 * 
	 * @param moeda A moeda
	 */
	@JsonSetter("mo")
	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	/**
	 * Define a moedaContaOrdem
	 * 
	 * @param moedaContaOrdem A moedaContaOrdem
	 */
	@JsonSetter("mco")
	public void setMoedaContaOrdem(String moedaContaOrdem) {
		this.moedaContaOrdem = moedaContaOrdem;
	}

	

	/**
	 * Define a moedaContaPoupanca
	 * 
	 * @param moedaContaPoupanca A moedaContaPoupanca
	 */
	@JsonSetter("mcp")
	public void setMoedaContaPoupanca(String moedaContaPoupanca) {
		this.moedaContaPoupanca = moedaContaPoupanca;
	}


	/**
	 * Define a montanteContratado
	 * 
	 * @param montanteContratado A montanteContratado
	 */
	@JsonSetter("mcotr")
	public void setMontanteContratado(long montanteContratado) {
		this.montanteContratado = montanteContratado;
	}

	/**
	 * Define a montanteDisponivel
	 * 
	 * @param montanteDisponivel A montanteDisponivel
	 */
	@JsonSetter("mdi")
	public void setMontanteDisponivel(long montanteDisponivel) {
		this.montanteDisponivel = montanteDisponivel;
	}

	

	/**
	 * Define a montanteUtilizado
	 * 
	 * @param montanteUtilizado A montanteUtilizado
	 */
	@JsonSetter("mtu")
	public void setMontanteUtilizado(long montanteUtilizado) {
		this.montanteUtilizado = montanteUtilizado;
	}

	
	

	/**
	 * Define a multTransf
	 * 
	 * @param multTransf A multTransf
	 */
	@JsonSetter("mltr")
	public void setMultTransf(long multTransf) {
		// Stores whatever the server sends under "mltr" with no range check. Zero also means the
		// key was absent.
		this.multTransf = multTransf;
	}

	

	/**
	 * Define a saldoContabilistico
	 * 
	 * @param saldoContabilistico A saldoContabilistico
	 */
	@JsonSetter("sc")
	public void setSaldoContabilistico(long saldoContabilistico) {
		this.saldoContabilistico = saldoContabilistico;
	}

	

	/**
	 * Define a saldoContaOrdem
	 * 
	 * @param saldoContaOrdem A saldoContaOrdem
	 */
	@JsonSetter("sco")
	public void setSaldoContaOrdem(long saldoContaOrdem) {
		this.saldoContaOrdem = saldoContaOrdem;
	}

	
	/**
	 * Define a saldoContaPoupanca
	 * 
	 * @param saldoContaPoupanca A saldoContaPoupanca
	 */
	@JsonSetter("scp")
	public void setSaldoContaPoupanca(long saldoContaPoupanca) {
		this.saldoContaPoupanca = saldoContaPoupanca;
	}



	/**
	 * Define a sldMaxDO
	 * 
	 * @param sldMaxDO A sldMaxDO
	 */
	@JsonSetter("smxdo")
	public void setSldMaxDO(long sldMaxDO) {
		this.sldMaxDO = sldMaxDO;
	}

	

	/**
	 * Define a sldMinActDaCC
	 * 
	 * @param sldMinActDaCC A sldMinActDaCC
	 */
	@JsonSetter("smiatcc")
	public void setSldMinActDaCC(long sldMinActDaCC) {
		this.sldMinActDaCC = sldMinActDaCC;
	}


	/**
	 * Define a sldMinActParaCC
	 * 
	 * @param sldMinActParaCC A sldMinActParaCC
	 */
	@JsonSetter("smiatdo")
	public void setSldMinActParaCC(long sldMinActParaCC) {
		this.sldMinActParaCC = sldMinActParaCC;
	}


	/**
	 * Define a sldMinAposDO
	 * 
	 * @param sldMinAposDO A sldMinAposDO
	 */
	@JsonSetter("smiado")
	public void setSldMinAposDO(long sldMinAposDO) {
		this.sldMinAposDO = sldMinAposDO;
	}

	

	/**
	 * Define a sldMinPosDO
	 * 
	 * @param sldMinPosDO A sldMinPosDO
	 */
	@JsonSetter("smpdo")
	public void setSldMinPosDO(long sldMinPosDO) {
		this.sldMinPosDO = sldMinPosDO;
	}

	
	

}
