/*
 * Lists the kinds of client operation as enum constants, each paired with a short operation code
 * string. The code is passed to the constructor and read back through getOpCode, and no two
 * constants share the same code.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Generic;

public enum OperationType {
	TransferenciaInterna("ti"),
	TransferenciaInterbancaria("tib"),
	TransferenciaSEPA("tis"),
	TransferenciaInternacional("tii"),
    TransferenciaApp("tapp"),
	TransferenciaAppV2("tappv2"),

	PagamentoSegurancaSocial("pss"),
	CarregamentoCartoes("pc"),
	PagamentoImpostos("pimp"),
	PagamentoInternet("pnet"),
	PagamentoServicos("ps"),
	PagamentoTelecomunicacoes("ptele"),
	PagamentoTransportes("ptrans"),

	ConsultaSaldosDo("slddo"), // Depositos à Ordem
	CashAdvance("cshadv"),
	ConsultaAgendamentos("agendop"),
	ConsultaHistoricoOperacoes("histop"),

	ChequesRequisitar("rc"),
	
	CONSULTA_DETALHE_EMPRESTIMOS_HABITACAO("cdeh"),
	CONSULTA_DETALHE_EMPRESTIMOS_CONSUMO("cdec"),
	
	BolsaNegociacao("negbls"),
	BolsaOrdensCasadas("negblsordenc"),
	
	FundosSubscricao("sfi"),
    FundosResgate("rfi"),

	P2PAderir("p2padesao"),
	/**
	 * Its code differs from P2PAderir's by one letter, so the two must be compared exactly.
	 */
	P2PCancelar("p2padessao"),

	MontraCartoesSubscrever("ac"),
	MontraPoupancasSubscrever("scpd"),

	AderirPapArredondamentoCashback("apac"),
	CashAdvanceFilter("cacc"),
	ActivacaoDesativacaoBolsaRealTime("adsctr"),
	AderirMBnet("ambnt"),
	AlterarMBnet("almbnt");


	/**
	 * Assigned only in the constructor and with no setter, so each constant keeps the code written
	 * in its declaration.
	 */
	private String opCode;
	
	OperationType(String opCode){
		this.opCode = opCode;
	}

	public String getOpCode() {
		return opCode;
	}
}
