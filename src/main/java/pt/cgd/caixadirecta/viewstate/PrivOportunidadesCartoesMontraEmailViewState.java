/*
 * Bean that keeps one product object and four strings as they were typed, so a popup can be filled
 * again later. Setters store the given references with no checks, and getters return them as
 * stored.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;

/**
 * Saved state of the e-mail popup of a montra product: the product and the fields the user typed.
 */
public class PrivOportunidadesCartoesMontraEmailViewState extends ViewState {

	private static final long serialVersionUID = 1L;
	private ProdutoCampanha produto;
	private String email;
	private String nomeDestinatario;
	private String emailDestinatario;
	private String mensagem;

	public ProdutoCampanha getProdutoCampanha() {
		return produto;
	}

	/**
	 * The accessors are named after the type, ProdutoCampanha, while the field is produto; both
	 * read and write that one field.
	 */
	public void setProdutoCampanha(ProdutoCampanha produto) {
		this.produto = produto;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNomeDestinatario() {
		return nomeDestinatario;
	}

	public void setNomeDestinatario(String nomeDestinatario) {
		this.nomeDestinatario = nomeDestinatario;
	}

	public String getEmailDestinatario() {
		return emailDestinatario;
	}

	public void setEmailDestinatario(String emailDestinatario) {
		this.emailDestinatario = emailDestinatario;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
}
