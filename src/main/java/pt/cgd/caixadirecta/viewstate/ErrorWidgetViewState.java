/*
 * Captures what an ErrorMessagesWidget is showing so it can be replayed onto the widget later
 * through AplyState. It records the view id, the single message, the message list, the message
 * type and whether a message is visible.
 */
package pt.cgd.caixadirecta.viewstate;

import android.view.View;

import java.util.List;

import pt.cgd.caixadirecta.logic.Types.ErrorMessagesTypes;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

public class ErrorWidgetViewState extends InputFieldViewState {

	protected List<ErrorMessage> mMessages; 
	protected ErrorMessagesTypes mErrorMessagesType;
	protected String mMessage;
	protected int id;
	protected boolean mMessageShowing;
	
	public ErrorWidgetViewState(ErrorMessagesWidget pErrorMessagesWidget)
	{
		// With a null widget every field keeps its default: id 0 and mMessageShowing false, so
		// AplyState then does nothing.
		if(pErrorMessagesWidget != null)
		{
            this.id = pErrorMessagesWidget.getId();
			this.mMessage = pErrorMessagesWidget.getMessage();
			this.mMessages = pErrorMessagesWidget.getMessages();
            this.mMessageShowing = pErrorMessagesWidget.isMessageVisible();
            this.mErrorMessagesType = pErrorMessagesWidget.getErrorMessagesType();
		}

	}

    @Override
	public int getId()
	{
		return id;
	}
	
    @Override
	public void AplyState(View pView)
	{
		// The view passed in must be an ErrorMessagesWidget; any other type throws
		// ClassCastException.
		ErrorMessagesWidget vErrorMessagesWidget = (ErrorMessagesWidget) pView;
		// A hidden message is not shown again, and nothing on the widget is cleared either.
		if(mMessageShowing)
		{
			// The positive and warning types take precedence over the list; only other types
			// choose between the list form and the single message.
			if(mErrorMessagesType == ErrorMessagesTypes.POSITIVE)
			{
				vErrorMessagesWidget.showPositiveMessage(mMessage);
			}
			else if(mErrorMessagesType == ErrorMessagesTypes.WARNING)
			{
				vErrorMessagesWidget.showWarningMessage(mMessage);
			}
			else if(mMessages != null && mMessages.size()>0)
			{
		        vErrorMessagesWidget.showErrorMessages(mMessage,mMessages);
			}
			else
			{
				vErrorMessagesWidget.showErrorMessage(mMessage);
			}
		}
	}

}
