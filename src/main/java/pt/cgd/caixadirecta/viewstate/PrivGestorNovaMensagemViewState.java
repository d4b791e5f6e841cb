/*
 * Keeps what a new-message screen needs to rebuild itself: its input field states, the message
 * being written, an int type, the data loaded for composing, and two flags for SMS and email
 * alerts. Field states can only be added one at a time through addCampos, since there is no setter
 * for the list.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosNovaMensagemOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagemSimples;

/**
 * Classe que mantém o estado dos widgets de uma mensagem
 */
public class PrivGestorNovaMensagemViewState extends ViewState {

    /**
     * Starts null and is created by the first addCampos call.
     */
    private List<InputFieldViewState> mCampos;
    private MensagemSimples mMensagem;
    /**
     * Set and read as a raw int; nothing here limits its values.
     */
    private int mType;
    private DadosNovaMensagemOut mDadosNovaMensagemOut;
    /**
     * Both alert flags default to false until their setters are called.
     */
    private boolean isSmsAlerta;
    private boolean isEmailAlerta;

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public MensagemSimples getMensagem() {
        return mMensagem;
    }

    public void setMensagem(MensagemSimples mensagem) {
        this.mMensagem = mensagem;
    }

    public DadosNovaMensagemOut getDadosNovaMensagemOut() {
        return mDadosNovaMensagemOut;
    }

    public void setDadosNovaMensagemOut(DadosNovaMensagemOut mDadosNovaMensagemOut) {
        this.mDadosNovaMensagemOut = mDadosNovaMensagemOut;
    }

    public boolean isEmailAlerta() {
        return isEmailAlerta;
    }

    public void setEmailAlerta(boolean isEmailAlerta) {
        this.isEmailAlerta = isEmailAlerta;
    }

    public boolean isSmsAlerta() {
        return isSmsAlerta;
    }

    public void setSmsAlerta(boolean isSmsAlerta) {
        this.isSmsAlerta = isSmsAlerta;
    }
    /**
     * Returns null before any field is added, so callers should check for null before iterating.
     */
    public List<InputFieldViewState> getCampos() {
        return mCampos;
    }

    /**
     * Adds a InputFieldViewState to the already existing list.
     * If no list exists, creates one and adds the field to it
     */
    public void addCampos(InputFieldViewState field) {
        if (mCampos == null) {
            mCampos = new ArrayList<>();
        }
        mCampos.add(field);
    }
}
