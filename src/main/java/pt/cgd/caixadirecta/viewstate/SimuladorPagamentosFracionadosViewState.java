/*
 * Holds the state of the fractional-payment simulator. It keeps the amount and term as doubles,
 * the matching seekbar positions as ints, a month string, the simulation result, a drawer-open
 * flag and references to two possible parent controls. Each member is stored as given. The values
 * and the seekbar positions are kept apart, so restoring the screen takes both.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosSimuladorFracionadosOut;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraV2;
import pt.cgd.caixadirecta.views.PrivSimuladoresInit;

public class SimuladorPagamentosFracionadosViewState extends ViewState {

	private static final long serialVersionUID = 4084642041914682004L;

	/**
	 * Kept separately from progressSeekbarMontante. Nothing here converts one into the other, so
	 * both setters must run to keep them in step.
	 */
	private double montante;
	
	/**
	 * Stored as a double even though its seekbar position is an int, and nothing here derives one
	 * from the other.
	 */
	private double prazo;
	
	private String mesPlanoFinanceiro;
	
	private int progressSeekbarMontante;
	
	private int progressSeekbarPrazo;
	
	/**
	 * Written by the setParentControl overload that takes a PrivOportunidadesMontraV2.
	 */
	private PrivOportunidadesMontraV2 parentControl;
	
	private PrivSimuladoresInit parentControlSimInit;
	
	private DadosSimuladorFracionadosOut dadosSimulacao;
	
	/**
	 * Defaults to false, and is read and written through isDrawerOpened and setDrawerOpened.
	 */
	private boolean isDrawerOpened;
	
	

	public int getProgressSeekbarMontante() {
		return progressSeekbarMontante;
	}

	public void setProgressSeekbarMontante(int progressSeekbarMontante) {
		this.progressSeekbarMontante = progressSeekbarMontante;
	}

	public int getProgressSeekbarPrazo() {
		return progressSeekbarPrazo;
	}

	public void setProgressSeekbarPrazo(int progressSeekbarPrazo) {
		this.progressSeekbarPrazo = progressSeekbarPrazo;
	}

	public PrivOportunidadesMontraV2 getParentControl() {
		return parentControl;
	}

	public void setParentControl(PrivOportunidadesMontraV2 parentControl) {
		this.parentControl = parentControl;
	}
	
	/**
	 * Chosen when the argument's compile-time type is PrivSimuladoresInit. It writes
	 * parentControlSimInit and leaves parentControl unchanged.
	 */
	public void setParentControl(PrivSimuladoresInit parentControl) {
		this.parentControlSimInit = parentControl;
	}

	public double getMontante() {
		return montante;
	}

	public void setMontante(double montante) {
		this.montante = montante;
	}

	public double getPrazo() {
		return prazo;
	}

	public void setPrazo(double prazo) {
		this.prazo = prazo;
	}

	public boolean isDrawerOpened() {
		return isDrawerOpened;
	}

	public void setDrawerOpened(boolean isDrawerOpened) {
		this.isDrawerOpened = isDrawerOpened;
	}

	public String getMesPlanoFinanceiro() {
		return mesPlanoFinanceiro;
	}

	public void setMesPlanoFinanceiro(String mesPlanoFinanceiro) {
		this.mesPlanoFinanceiro = mesPlanoFinanceiro;
	}

	public DadosSimuladorFracionadosOut getDadosSimulacao() {
		return dadosSimulacao;
	}

	public void setDadosSimulacao(DadosSimuladorFracionadosOut dadosSimulacao) {
		this.dadosSimulacao = dadosSimulacao;
	}
}
