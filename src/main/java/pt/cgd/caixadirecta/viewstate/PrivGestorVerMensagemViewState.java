/*
 * Holds the message being viewed in two forms, the full Mensagem and a MensagemSimples, plus the
 * MailBox it is shown from; each of the three is set on its own and nothing links them.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Mensagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagemSimples;
import pt.cgd.caixadirecta.models.MailBox;

public class PrivGestorVerMensagemViewState extends ViewState {

    private static final long serialVersionUID = -7355958017216372250L;

    private Mensagem mMensagem;
    private MensagemSimples mMensagemSimples;
    private MailBox mMailBox;

    /**
     * These accessors keep the m prefix of the fields in their names, unlike the other view states
     * here.
     */
    public Mensagem getmMensagem() {
        return mMensagem;
    }

    public void setmMensagem(Mensagem mMensagem) {
        this.mMensagem = mMensagem;
    }

    public MensagemSimples getmMensagemSimples() {
        return mMensagemSimples;
    }

    public void setmMensagemSimples(MensagemSimples mMensagemSimples) {
        this.mMensagemSimples = mMensagemSimples;
    }

    public MailBox getmMailBox() {
        return mMailBox;
    }

    public void setmMailBox(MailBox mailBox) {
        this.mMailBox = mailBox;
    }
}
