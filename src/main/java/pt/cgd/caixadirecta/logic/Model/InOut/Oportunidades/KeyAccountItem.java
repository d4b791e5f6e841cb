/*
 * Pairs an AccountObj under the JSON key acc with a full account key string under accfk, both
 * bound by Jackson, so a nested account object is parsed into its own type. toString prints the
 * key before the account.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class KeyAccountItem {

	private AccountObj acc; //acc
	private String accountFullKey; //accountFullKey

	@JsonProperty("acc")
	public AccountObj getAcc() {
		return acc;
	}

	@JsonProperty("accfk")
	public String getAccountFullKey() {
		return accountFullKey;
	}

	@JsonSetter("acc")
	public void setAcc(AccountObj acc) {
		this.acc = acc;
	}

	@JsonSetter("accfk")
	public void setAccountFullKey(String accountFullKey) {
		this.accountFullKey = accountFullKey;
	}

	@Override
	public String toString() {
		return "KeyAccountItem [accountFullKey="
				+ accountFullKey + ", acc=" + acc
				+ "]";
	}
}
