package pt.cgd.caixadirecta.logic.ViewModel;

import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;

/*
The ViewModel allows communication with the Model layer. It is written in Observer design Pattern folding.

A set of static methods are available for creating the desired task and when ready the task calls the Activity Class (View) provided by the listener via the
Observer pattern with taskDone.
 */
public interface ServerResponseListener {
    /**
     * Called on the main thread with the service output or an error response. It never receives
     * null, and it is not called after cancellation.
     */
    void taskDone(GenericServerResponse response);
}
