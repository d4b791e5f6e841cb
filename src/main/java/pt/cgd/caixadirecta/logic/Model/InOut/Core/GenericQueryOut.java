/*
 * Carries pagination state from a query reply: the page keys under "pk" and a last-page flag under
 * "lp".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Core;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class GenericQueryOut implements GenericOut {

	private static final long serialVersionUID = -4745450212636641413L;
	
	private List<String> pageKeyString;
	/**
	 * Jackson reaches this through isLastPage and setLastPage under "lp". It defaults to false
	 * when the key is absent.
	 */
	private boolean isLastPage;

	@JsonProperty("pk")
	public List<String> getPageKeyString() {
		return pageKeyString;
	}

	@JsonProperty("lp")
	public boolean isLastPage() {
		return isLastPage;
	}

	@JsonSetter("lp")
	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	@JsonSetter("pk")
	public void setPageKeyString(List<String> pageKeyString) {
		this.pageKeyString = pageKeyString;
	}


	
}
