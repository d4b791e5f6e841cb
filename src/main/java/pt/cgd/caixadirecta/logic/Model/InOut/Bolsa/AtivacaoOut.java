package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

/**
 * Classe que representa o resultado da operação Ativação.
 */
public class AtivacaoOut {

}
