package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/**
 * Entidade que representa uma conta
 * 
 *
 */
public class Conta implements Serializable {

	/**
	 * Each field travels under a short key set on its accessors (des, key, keySldDO, nc, tc). A
	 * rename must update both the getter and setter annotations.
	 */
	private String description;
	private String key;
	private String keySaldosDO;
	private String numeroConta;
	private String tipoConta;

	/**
	 * Obtem a description
	 * 
	 * @return A description
	 */
	@JsonProperty("des")
	public String getDescription() {
		return description;
	}

	/**
	 * Obtem a key
	 * 
	 * @return A key
	 */
	@JsonProperty("key")
	public String getKey() {
		return key;
	}

	/**
	 * Obtem a keySaldosDO
	 * 
	 * @return A keySaldosDO
	 */
	@JsonProperty("keySldDO")
	public String getKeySaldosDO() {
		// "keySldDO" is a separate property from "key". Both are plain strings, and either may be
		// null.
		return keySaldosDO;
	}

	/**
	 * Obtem a numeroConta
	 * 
	 * @return A numeroConta
	 */
	@JsonProperty("nc")
	public String getNumeroConta() {
		return numeroConta;
	}

	/**
	 * Obtem a tipoConta
	 * 
	 * @return O tipoConta
	 */
	@JsonProperty("tc")
	public String getTipoConta() {
		return tipoConta;
	}

	/**
	 * Define a description
	 * 
	 * @param description A description
	 */
	@JsonSetter("des")
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Define a key
	 * 
	 * @param key A key
	 */
	@JsonSetter("key")
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Define a keySaldosDO
	 * 
	 * @param keySaldosDO A keySaldosDO
	 */
	@JsonSetter("keySldDO")
	public void setKeySaldosDO(String keySaldosDO) {
		this.keySaldosDO = keySaldosDO;
	}

	/**
	 * Define a numeroConta
	 * 
	 * @param numeroConta A numeroConta
	 */
	@JsonSetter("nc")
	public void setNumeroConta(String numeroConta) {
		this.numeroConta = numeroConta;
	}

	/**
	 * Define a tipoConta
	 * 
	 * @param tipoConta A tipoConta
	 */
	@JsonSetter("tc")
	public void setTipoConta(String tipoConta) {
		this.tipoConta = tipoConta;
	}

	@Override
	public String toString() {
		// Prints fields in a fixed order that differs from declaration order. Any null field shows
		// as "null".
		return String
				.format("Conta [key=%s, keySaldosDO=%s, description=%s, tipoConta=%s, numeroConta=%s]",
						key, keySaldosDO, description, tipoConta, numeroConta);
	}

}
