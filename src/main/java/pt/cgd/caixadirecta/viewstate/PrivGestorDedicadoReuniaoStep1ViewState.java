/*
 * Form state for the first step of a meeting flow: drop-down states for email, phone, subject and
 * hour, a free-text description, a date and a list of input field states. The create, edit and
 * cancel step-one states extend it; the cancel one adds a comment and the edit one overrides the
 * date and hour accessors.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Classe que retém o estado da vista correspondente ao step 1 da funcionalidade "Gestor Dedicado"
 */
public class PrivGestorDedicadoReuniaoStep1ViewState extends ViewState{

    private PrivHomeDropDownViewState mEmailPicker;
    private PrivHomeDropDownViewState mPhonePicker;
    private PrivHomeDropDownViewState mAssuntosPicker;
    private PrivHomeDropDownViewState mHoraPicker;
    private String mDescricao;
    private Date mData;

    /**
     * Protected so subclasses can reach the list directly; null until setFields or addField
     * supplies one.
     */
    protected List<InputFieldViewState> fields;

    public PrivHomeDropDownViewState getPhonePicker() {
        return mPhonePicker;
    }

    public void setEmailPicker(PrivHomeDropDownViewState mEmailPicker) {
        this.mEmailPicker = mEmailPicker;
    }

    public PrivHomeDropDownViewState getEmailPicker() {
        return mEmailPicker;
    }

    public void setPhonePicker(PrivHomeDropDownViewState mPhonePicker) {
        this.mPhonePicker = mPhonePicker;
    }

    public PrivHomeDropDownViewState getAssuntosPicker() {
        return mAssuntosPicker;
    }

    public void setAssuntosPicker(PrivHomeDropDownViewState mAssuntosPicker) {
        this.mAssuntosPicker = mAssuntosPicker;
    }

    public String getDescricao() {
        return mDescricao;
    }

    public void setDescricao(String descricao) {
        this.mDescricao = descricao;
    }

    public List<InputFieldViewState> getFields() {
        return fields;
    }

    /**
     * Stores the given reference as the whole list; a later addField appends to that same list
     * object, or starts a new one if null was passed.
     */
    public void setFields(List<InputFieldViewState> fields) {
        this.fields = fields;
    }

    /**
     * Creates the list lazily on the first call, so getFields returns null on a new instance until
     * a field is added; two calls on a fresh instance leave a list of size 2.
     */
    public void addField(InputFieldViewState field) {
        if (fields == null) {
            fields = new ArrayList<>();
        }
        fields.add(field);
    }

    public Date getData() {
        return mData;
    }

    public void setData(Date data) {
        this.mData = data;
    }

    public PrivHomeDropDownViewState getHoraPicker() {
        return mHoraPicker;
    }

    public void setHoraPicker(PrivHomeDropDownViewState horaPicker) {
        mHoraPicker = horaPicker;
    }
}
