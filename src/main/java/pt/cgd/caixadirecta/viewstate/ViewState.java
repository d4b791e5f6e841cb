/*
 * Abstract serializable base for screen states; each can carry one further ViewState through the
 * extra link, forming a chain.
 */
package pt.cgd.caixadirecta.viewstate;

import java.io.Serializable;

public abstract class ViewState implements Serializable
{
	private ViewState mExtraViewState;

	public ViewState getExtraViewState()
	{
		return mExtraViewState;
	}

	public void setExtraViewState(ViewState extraViewState)
	{
		this.mExtraViewState = extraViewState;
	}
}//end ViewState
