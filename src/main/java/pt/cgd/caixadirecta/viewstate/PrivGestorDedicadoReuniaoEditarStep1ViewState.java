/*
 * Step-one form state whose date and hour-picker accessors are overridden to use this class's own
 * private fields, so values stored through an instance of this class never reach the parent's
 * fields of the same name.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.Date;

/**
 * Classe que retém o estado da vista correspondente ao step 1 da funcionalidade "Gestor Dedicado"
 */
public class PrivGestorDedicadoReuniaoEditarStep1ViewState extends PrivGestorDedicadoReuniaoStep1ViewState {

    /**
     * Shadows the parent's private field; the inherited email, phone and subject pickers and the
     * fields list are still used unchanged.
     */
    private Date mData;
    private PrivHomeDropDownViewState mHoraPicker;

    @Override
    public Date getData() {
        return mData;
    }

    @Override
    public void setData(Date data) {
        this.mData = data;
    }

    @Override
    public PrivHomeDropDownViewState getHoraPicker() {
        return mHoraPicker;
    }

    @Override
    public void setHoraPicker(PrivHomeDropDownViewState horaPicker) {
        mHoraPicker = horaPicker;
    }

    private static final long serialVersionUID = 993681321043156088L;
    
}
