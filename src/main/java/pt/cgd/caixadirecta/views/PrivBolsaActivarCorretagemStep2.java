/*
 * Second step of the brokerage activation flow. It only forwards its constructor arguments, so all
 * its behaviour comes from PrivGenericAtivarStep2.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

public class PrivBolsaActivarCorretagemStep2 extends PrivGenericAtivarStep2 {

    public PrivBolsaActivarCorretagemStep2(Context context, ViewGroup prevView, OperationType operationType) {
        super(context, prevView, operationType);
    }

}
