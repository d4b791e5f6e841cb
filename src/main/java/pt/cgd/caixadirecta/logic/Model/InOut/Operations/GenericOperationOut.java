package pt.cgd.caixadirecta.logic.Model.InOut.Operations;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Paging data. "lp" defaults to false and "pkl" to null when the key is absent.
 */
public class GenericOperationOut {

	private boolean isLastpage;
	private String[] pageKey;

	/**
	 * @return the pageKey
	 */
	@JsonProperty("pkl")
	public String[] getPageKey() {
		// Returns the stored array itself, not a copy, so callers share it with this object.
		return pageKey;
	}

	/**
	 * @return the isLastpage
	 */
	@JsonProperty("lp")
	public boolean isLastpage() {
		return this.isLastpage;
	}

	/**
	 * @param isLastpage the isLastpage to set
	 */
	@JsonSetter("lp")
	public void setLastpage(boolean isLastpage) {
		this.isLastpage = isLastpage;
	}

	/**
	 * @param pageKey the pageKey to set
	 */
	@JsonSetter("pkl")
	public void setPageKey(String[] pageKey) {
		this.pageKey = pageKey;
	}
}
