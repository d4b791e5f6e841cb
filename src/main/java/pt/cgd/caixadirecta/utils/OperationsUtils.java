/*
 * Checks account, NIB and NIF strings with check-digit arithmetic and builds the rows of a
 * transfer confirmation summary. It also parses monetary amounts typed into two text fields, and
 * tests SEPA availability and account membership. Every method is static, and the only shared
 * state is the constants, so calls can happen in any order. validateNIBCGD and
 * validateNIFParticular call the base validators first, then add one prefix rule. The three
 * getStepDetailList builders cast the OperationData they receive to TransactionData and to their
 * own In/Out models, so a caller must pass data built for that transfer kind or the cast throws
 * ClassCastException.
 */
package pt.cgd.caixadirecta.utils;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Encargos;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.Helper;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.TaxValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.EncargoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwift;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.Pais;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.TransferenciaOut;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.models.TransactionData;
import pt.cgd.caixadirecta.models.TransactionFormData;
import pt.cgd.caixadirecta.views.PrivTransferencias;

/**
 * Utils auxiliar para as operações
 */
public class OperationsUtils
{
	/**
	 * Exact length validateAccount demands; it also equals the length of CGD_ACCOUNT_WEIGHTS, so
	 * the weighted loop reads each character exactly once.
	 */
	public static final int ACCOUNT_LENGTH = 13;
	/**
	 * Exact digit count validateNIB accepts: 19 digits feed the mod-97 sum and the last 2 are the
	 * check value.
	 */
	public static final int NIB_LENGTH = 21;
	/**
	 * Exact length validateNIF accepts: 8 weighted digits plus one check digit at index 8.
	 */
	public static final int NIF_LENGTH = 9;
	
	/**
	 * Zero-based index of the check digit compared in validateAccount; it lines up with the 0
	 * weight in CGD_ACCOUNT_WEIGHTS.
	 */
	public static final int CGD_ACCOUNT_CHECK_DIGIT_POSITION = 10;
	/**
	 * One weight per account character. The 0 at index 10 keeps the check digit itself out of the
	 * weighted sum, so the sum depends only on the other 12 digits.
	 */
	public static final int[] CGD_ACCOUNT_WEIGHTS = { 5, 4, 3, 2, 7, 6, 5, 4, 3, 2, 0, 7, 6 };
	
	/**
	 * Verifica se o número de conta é um NIB válido da CGD
	 * @param text
	 * @return
	 */
	public static boolean validateNIBCGD(String text)
	{
		// The && short-circuits, so substring(0, 4) only runs once validateNIB has confirmed 21
		// digits and the text cannot be too short. The first four characters must then be exactly
		// "0035".
		return ( validateNIB(text) && text.substring(0, 4).equals("0035"));
	}
	
	/**
	 * Runs a mod-97 check. After the loop, ult2 equals the first 19 digits times 10, mod 97.
	 * Multiplying by 10 once more and reducing gives the 19-digit number followed by "00", mod 97.
	 * The last two digits must equal 98 minus that remainder.
	 */
	public static boolean validateNIB(String text)
	{
		boolean valid = false;
		// text is dereferenced here without a null test, so callers must pass a non-null string.
		int n = text.length();
		
		// verificação do formato
		if(n == NIB_LENGTH && text.matches("[0-9]+"))
		{
			int ult2 = 0;
			// Safe to parse because the regex above guarantees that the last two characters are
			// digits.
			int checkSum = Integer.parseInt(text.substring(n-2));
			
			for(int i=0; i<n-2; i++)
			{
				int nDigit = Integer.parseInt("" + text.charAt(i));
				// Horner-style step that keeps the running value below 97 so it cannot overflow
				// int. For the digits "12": after '1' ult2 = 10, and after '2' ult2 = (2+10)*10 %
				// 97 = 23, which equals 120 mod 97.
				ult2 = (nDigit + ult2) * 10 % 97;
			}
			
			// The modulo binds before the subtraction, so this is 98 - ((ult2*10) % 97). The
			// expected value therefore lies between 2 and 98 and always fits the two trailing
			// digits.
			if (98 - ult2 * 10 % 97 == checkSum)
			{
				valid = true;
			}
		}
		
		return valid;
	}
	
	/**
	 * Verifica se o número da conta é válido
	 * @param text
	 * @return
	 */
	public static boolean validateAccount(String text)
	{
		// Starts as true and is cleared both on a bad format and on a check digit mismatch, so
		// only a 13-digit string with a matching digit returns true.
		boolean valid = true;
		
		// verifica o formato
		if(	text.length() == ACCOUNT_LENGTH && GeneralUtils.isNumber(text) )
		{
			// varre os dígitos da conta e soma os produtos entre cada dígito e o valor atibuido ao mesmo
			int weightedSum = 0;
			// position advances in step with the weights, so character i is multiplied by
			// CGD_ACCOUNT_WEIGHTS[i].
			int position = 0;
			for(int weight : CGD_ACCOUNT_WEIGHTS)
			{
				// Radix 10 parse of a single character, which the GeneralUtils.isNumber format
				// check is relied on to make a digit.
				weightedSum += Integer.parseInt( ""+text.charAt(position), 10 ) * weight;
				position++;
			}
			
			// extrai o modulo 11 da soma
			int remainder = weightedSum % 11;
			int digitoControlo = 0;
			
			// A mod-11 remainder of 1 would give 11 - 1 = 10, which is not one digit, so it maps
			// to 9 instead.
			if(remainder==1)
			{
				digitoControlo = 9;
			}
			else if(remainder==0)
			{
				// Remainder 0 maps to 0 rather than 11 - 0 = 11.
				digitoControlo = 0;
			}
			else
			{
				// Covers remainders 2 to 10, which give check digits 9 down to 1. For example,
				// remainder 3 gives 8.
				digitoControlo = 11 - remainder;
			}
			
			// Compares against the character at CGD_ACCOUNT_CHECK_DIGIT_POSITION, the one position
			// the weighted sum ignored.
			if(  Integer.parseInt( ""+text.charAt(CGD_ACCOUNT_CHECK_DIGIT_POSITION), 10 ) != digitoControlo )
			{
				valid = false;
			}
		}
		else
		{
			valid = false;
		}
		
		return valid;
	}
	
	/**
	 * Verifica se o NIF é pertence a um particular
	 * @param text
	 * @return
	 */
	public static boolean validateNIFParticular(String text)
	{
		// Returns true only when the full NIF check passes and the first digit is 1 or 2.
		boolean valid = false;
		
		if(validateNIF(text))
		{
			// charAt(0) is safe here because validateNIF already rejected null and any length
			// other than 9.
			char first = text.charAt(0);
			if(first=='1' || first=='2')
			{
				valid = true;
			}
		}
		
		return valid;
	}
	
	/**
	 * Verifica se o NIF é válido
	 * @param text
	 * @return
	 */
	public static boolean validateNIF(String text)
	{
		// Returns false for null, for any length other than 9, for a leading 0, 3 or 4, and for
		// any non-digit character.
		boolean valid = false;
		
		// Only these first digits are accepted. The text must also be all digits before it is
		// parsed.
		if( text!=null && text.length() == NIF_LENGTH && text.substring(0, 1).matches("1|2|5|6|7|8|9") && text.matches("[0-9]+") )
		{
			int total =	0;
			int first = Integer.valueOf( String.valueOf(text.charAt(0)) );
			// The first digit has weight 9. The loop then gives digits at indexes 1 to 7 the
			// weights 8 down to 2, since the weight is 10 - i for i from 2 to 8.
			total = first * 9;
			
			for(int i=2; i<=8; i++)
			{
				int digT = Integer.valueOf( String.valueOf(text.charAt(i-1)) );
				total +=  digT * (10 - i);
			}
			
			// Turns the weighted sum into the expected check digit. For "123456789" the sum is
			// 9+16+21+24+25+24+21+16 = 156. 156 % 11 is 2, 11 - 2 = 9, which matches the last
			// digit, so the NIF is valid.
			total = 11 - (total % 11);			
			
			// Remainders 0 and 1 would give 11 or 10, which are not single digits, so both become
			// 0.
			if(total >= 10)
			{
				total = 0;
			}
			
			if( total == Integer.valueOf(String.valueOf(text.charAt(8))) )
			{
				valid = true;
			}
		}
		
		return valid;
	}

	
	/**
	 * Lista de atributos para o resumo relativo aos dados do formulario
	 * @param operationData
	 * @param context
	 * @return
	 */
	public static List<OperationDetailItem> getStepDetailList(OperationData operationData, Context context)
	{
		// Rows are added in display order, so moving an add changes where that row appears in the
		// summary.
		List<OperationDetailItem> items = new ArrayList<OperationDetailItem>();
		// formData and dados must be TransactionFormData and TransferenciaOut; any other type
		// makes these casts throw.
		TransactionFormData formData = (TransactionFormData) operationData.formData;
		TransferenciaOut dados = (TransferenciaOut) operationData.operationOut;
		
		items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.contaorigem"), operationData.sourceAccount.getDescricao(), null, null) ); 
		items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.label.paisdestino"), operationData.descPaisDestino, null, null) );
		items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.contanibiban"), formData.targetAccount, null, null) ); 
		
		String montanteContraValor = "";
		// The counter-value is shown only when it is non-zero, its currency is non-empty and that
		// currency differs from the original one. Otherwise the row's secondary text stays "".
		if(dados.getContraValor().getValueLong()!=0 && !dados.getMoedaContraValor().equals("") && !dados.getMoedaOriginal().equals(dados.getMoedaContraValor()))
		{
			montanteContraValor = dados.getContraValor().getValueString() + " " + dados.getMoedaContraValor();			
		}	
		items.add( new OperationDetailItem(Literals.getLabel(context, "pagServicos.a2.montante"), dados.getMontante().getValueString()+ " " + dados.getMoedaOriginal(), montanteContraValor,null) );
		
		if(dados.getTaxaCambioCompra().getValueLong()!=0)
		{
			// The buy and sell rates each add their own row under the same label, so when both are
			// non-zero the summary shows two "exchangeRate" rows.
			String exchangeRate = "" + parseExchangeRate( dados.getTaxaCambioCompra().getExchangeRate6() ); 
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.exchangeRate"), exchangeRate, null, Literals.getLabel(context, "transferencias.exchangeNotes")) ); 
		}
		
		if(dados.getTaxaCambioVenda().getValueLong() != 0)
		{
			String exchangeRate = "" + parseExchangeRate( dados.getTaxaCambioVenda().getExchangeRate6() );
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.exchangeRate"), exchangeRate, null, Literals.getLabel(context, "transferencias.exchangeNotes")) ); 
		}
		
		items.add( new OperationDetailItem(Literals.getLabel(context, "pt.itsector.label.description.debito"), dados.getDescritivo(), null, null) ); 
		
		// The credit description row is skipped when the text is empty; the debit description
		// above is always shown.
		if(!dados.getDescritivoCredito().equals(""))
		{
			items.add( new OperationDetailItem(Literals.getLabel(context, "pt.itsector.label.description.credito"), dados.getDescritivoCredito(), null, null) );
		}
		
		// Se a moeda dos encargos vier vazia, é mostrada como EUR
		String moedaTotalEncargos;
		if(dados.getMoedaTotalEncargos().equals("")) 
			moedaTotalEncargos = "EUR";
		else 
			moedaTotalEncargos = dados.getMoedaTotalEncargos();
		
		items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.EstTotalCosts"), dados.getMontanteTotalEncargos().getValueString() + " " + moedaTotalEncargos, null, null) ); 
		
		// Each charge adds two rows, one for the fee and one for its tax, both in the charge's own
		// currency. The breakdown appears only when the total is positive.
		if(dados.getMontanteTotalEncargos().getValueLong()>0)
		{
			List<Encargos> encargos = dados.getEncargos();
			if(encargos.size()>0)
			{
				for(Encargos encargo : encargos)
				{
					items.add( new OperationDetailItem(encargo.getDescritivoEncargo(), encargo.getMontanteEncargo().getValueString() + " " + encargo.getMoeda(), null, null) );
					items.add( new OperationDetailItem(encargo.getDescritivoImposto(), encargo.getMontanteImposto().getValueString() + " " + encargo.getMoeda(), null, null) );
				}
			}
		} 
		
		String finalLabel;
		// Transferencia EXTERNA
		if( ((TransactionData)operationData).transactionType.equals(PrivTransferencias.TransactionType.EXTERNAL) )
		{
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.urgenttransfer"), formData.urgent ? Literals.getStringResourceByName(context, "sim") : Literals.getStringResourceByName(context, "nao"), null, null) ); 
			finalLabel = Literals.getLabel(context, "transferencias.tib.transfDate");
		}
		else
		{
			finalLabel = Literals.getLabel(context, "transferencias.ti.transfDate");
		}
		
		// The periodicity row is always present here, unlike in the SEPA and international
		// builders, which add it only for recurring transfers.
		items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.label.periodicidade"), ((TransactionData)operationData).descPeriodicidade, null, null) );
		
		
		// Pontual - STANDARD
		if(((TransactionData)operationData).codigoTipoPeriodicidade==null || ((TransactionData)operationData).codigoTipoPeriodicidade.equals( "SINGLE" ))
		{
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(operationData.date);
			items.add( new OperationDetailItem(finalLabel, GeneralUtils.getDateString(calendar), null, null) );
		}
		else // AgenDADO
		{
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(operationData.date);
			// For recurring transfers, the operation date is shown under the transfDateFinal
			// label. The next row then shows the last execution date.
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.Label.transfDateFinal"), GeneralUtils.getDateString(calendar), null, null) );
			
			// Se a ultima data n existir, fica com o valor calculado da soma consoante a periodicidade
			calendar = Calendar.getInstance();
			
			// Se n enviar LULTIMA data
			if( ((TransactionData)operationData).LastAgendamentoDate == null )
			{
				// With no last date supplied, the last date is projected from the operation date
				// by the period times the number of operations.
				calendar.setTime(operationData.date);
				
				// VALOR DA PERIODICIDADE
				int tipoData = Calendar.DAY_OF_MONTH;
				
				// The suffix picks the unit: "m" means months, "a" means years, and anything else
				// means days.
				if( ((TransactionData)operationData).valPeriodicidade.endsWith( "m" ) )
					tipoData = Calendar.MONTH;
				else if( ((TransactionData)operationData).valPeriodicidade.endsWith( "a" ) )
					tipoData = Calendar.YEAR;
				
				// Strips the unit letters to leave the count. For "2m" with numberOperations 3,
				// the calendar moves 2*3 = 6 months past the operation date.
				int periodo = Integer.parseInt( ((TransactionData)operationData).valPeriodicidade.replace("d", "").replace("m", "").replace("a", "") );
				
				calendar.add(tipoData,  periodo * ((TransactionData)operationData).numberOperations);
			}
			else // se receber.. add data
				calendar.setTime(((TransactionData)operationData).LastAgendamentoDate);
			
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.Label.transfDateUltima"), GeneralUtils.getDateString(calendar), null, null) );
			
			// The count row is skipped for a null or non-positive count.
			if(((TransactionData)operationData).numberOperations != null && ((TransactionData)operationData).numberOperations > 0)
			{
				items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.Label.transfnagendamentos"), ((TransactionData)operationData).numberOperations + "", null, null) );
			}
		}
		
		return items;
	}
	
	/**
	 * Lista de atributos para o resumo relativo aos dados do formulario - TRANSF INTERNACIONAL
	 * @param operationData
	 * @param context
	 * @return
	 */
	public static List<OperationDetailItem> getStepDetailListInternacional(OperationData operationData, Context context)
	{
		List<OperationDetailItem> items = new ArrayList<OperationDetailItem>();
		TransactionFormData formData = (TransactionFormData) operationData.formData;
		TransferenciaInternacionalServiceOut dados = (TransferenciaInternacionalServiceOut) operationData.operationOut;
		// Unlike the plain transfer, amounts, bank data and recipient data come from the request
		// model (dadosWS), while rates, charges and alerts come from the response (dados).
		TransferenciaInternacionalServiceIn dadosWS = (TransferenciaInternacionalServiceIn) operationData.operationInModel;
		
		items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.contaorigem"), operationData.sourceAccount.getDescricao(), null, null) ); 
		items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.label.paisdestino"), operationData.descPaisDestino, null, null) );
		items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.contanibiban"), formData.targetAccount, null, null) ); 
		
		// The clearing code row takes its label from the service's own description instead of a
		// literal, and is only added when the code is non-empty.
		if(!dadosWS.getTranferenciaInternacionalObj().getClearingCodeDestinatario().equals(""))
			items.add( new OperationDetailItem(dadosWS.getTranferenciaInternacionalObj().getClearingCodeDesc(), dadosWS.getTranferenciaInternacionalObj().getClearingCodeDestinatario(), null, null) );
		
		if(dadosWS.getTranferenciaInternacionalObj().getBicSwiftDestinatario().length()!=0)
			items.add( new OperationDetailItem(Literals.getLabel(context, "consultaNibIban.label.swift"), dadosWS.getTranferenciaInternacionalObj().getBicSwiftDestinatario(), null, null) );
		
		String montanteContraValor = null;
		// The contraValor here is a raw number wrapped in a MonetaryValue, shown with the
		// response's origin currency. It stays null when zero.
		if(dados.getContraValor()!=0)
		{
			montanteContraValor = new MonetaryValue(dados.getContraValor()).getValueString() + " " + dados.getMoedaOrigem();			
		}	
		
		MonetaryValue mv = new MonetaryValue(dadosWS.getTranferenciaInternacionalObj().getMontanteOrigem());
		items.add( new OperationDetailItem(Literals.getLabel(context, "pagServicos.a2.montante"), mv.getValueString() +" "+dadosWS.getTranferenciaInternacionalObj().getMoedaOrigem(), montanteContraValor,null) );
		
		if(dados.getTaxaCambioCompra()!=0)
		{
			// Rates are formatted by TaxValue with six decimals and no percent sign. The buy and
			// sell rates get distinct labels.
			String exchangeRate = ( new TaxValue(dados.getTaxaCambioCompra())).getValue6StringNoPercent() ; 
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.exchangeRateBuy"), exchangeRate, null, Literals.getLabel(context, "transferencias.exchangeNotes")) ); 
		}
		
		if(dados.getTaxaCambioVenda()!=0)
		{
			String exchangeRate = ( new TaxValue(dados.getTaxaCambioVenda()) ).getValue6StringNoPercent() ;
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.exchangeRateSell"), exchangeRate, null, Literals.getLabel(context, "transferencias.exchangeNotes")) ); 
		}
		
		// Each bank field is shown only when it is non-empty after trimming, so whitespace-only
		// values are hidden.
		if(!dadosWS.getTranferenciaInternacionalObj().getNomeBanco().trim().equals(""))
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.bicswift.nomebanco"), dadosWS.getTranferenciaInternacionalObj().getNomeBanco(), null,null) );
		
		if(!dadosWS.getTranferenciaInternacionalObj().getMoradaBanco().trim().equals(""))
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.bicswift.moradabanco"), dadosWS.getTranferenciaInternacionalObj().getMoradaBanco(), null,null) );
		
		if(!dadosWS.getTranferenciaInternacionalObj().getLocalidadeBanco().trim().equals(""))
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.bicswift.localidadebanco"), dadosWS.getTranferenciaInternacionalObj().getLocalidadeBanco(), null,null) );
		
		if(!dadosWS.getTranferenciaInternacionalObj().getPaisBanco().trim().equals(""))
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.bicswift.paisbanco"), dadosWS.getTranferenciaInternacionalObj().getPaisBanco(), null,null) );
		
		items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.label.despesas"), operationData.descDespesas, null, null) );
		items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.label.nomedestinatario"), dadosWS.getTranferenciaInternacionalObj().getNomeDestinatario(), null, null) ); 
		
		if( dadosWS.getTranferenciaInternacionalObj().getMoradaDestinatario() != null && !dadosWS.getTranferenciaInternacionalObj().getMoradaDestinatario().equals("") )
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.label.moradadestinatario"), dadosWS.getTranferenciaInternacionalObj().getMoradaDestinatario(), null, null) );
		
		if( dadosWS.getTranferenciaInternacionalObj().getCidadeDestinatario() != null && !dadosWS.getTranferenciaInternacionalObj().getCidadeDestinatario().equals("") )
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.label.cidadedestinatario"), dadosWS.getTranferenciaInternacionalObj().getCidadeDestinatario(), null, null) ); 
		
		if( dadosWS.getTranferenciaInternacionalObj().getCodigoPostalDestinatario() != null && !dadosWS.getTranferenciaInternacionalObj().getCodigoPostalDestinatario().equals("") )
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.label.codigopostaldestinatario"), dadosWS.getTranferenciaInternacionalObj().getCodigoPostalDestinatario(), null, null) );
		
		items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.label.finalidade"), dadosWS.getTranferenciaInternacionalObj().getMotivoDesc(), null, null) );
				
		// StringUtils.isEmpty treats both null and "" as empty, so the payment type row needs real
		// text.
		if( dadosWS.getTranferenciaInternacionalObj() != null && !StringUtils.isEmpty( dadosWS.getTranferenciaInternacionalObj().getTipoPagamentoDesc() ) )
			items.add( new OperationDetailItem( Literals.getLabel( context, "transferencias.label.tipoPagamento" ), dadosWS.getTranferenciaInternacionalObj().getTipoPagamentoDesc(), null, null ) );
		
		if(!dadosWS.getTranferenciaInternacionalObj().getComentario().trim().equals(""))
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.label.comentario"), dadosWS.getTranferenciaInternacionalObj().getComentario(), null, null) );
		
		// Sem moeda dos encargos usa a moeda de origem; se vier vazia, é mostrada como EUR
		String moedaTotalEncargos;
		// A null charges currency falls back to the source account currency, and an empty one is
		// shown as EUR. The same null fallback applies per charge below.
		if(dados.getMoedaTotalEncargos()== null)
			moedaTotalEncargos = operationData.currencySource;
		else if(dados.getMoedaTotalEncargos().equals("")) 
			moedaTotalEncargos = "EUR";
		else 
			moedaTotalEncargos = dados.getMoedaTotalEncargos();
		
		mv = new MonetaryValue(dados.getMontanteTotalEncargos());
		items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.EstTotalCosts"), mv.getValueString() +" "+moedaTotalEncargos, null, null) ); 
		
		if(dados.getMontanteTotalEncargos()>0)
		{
			List<EncargoOperacao> encargos = dados.getEncargoList();
			if(encargos.size()>0)
			{
				for(EncargoOperacao encargo : encargos)
				{
					// Fee and tax rows are each skipped when their description is null or empty,
					// so a charge can add zero, one or two rows.
					if(encargo.getDescritivoEncargo()!=null && !"".equals(encargo.getDescritivoEncargo()) )		
						items.add( new OperationDetailItem(encargo.getDescritivoEncargo(), 
								new MonetaryValue(encargo.getMontanteEncargo()).getValueString() + " " + (encargo.getMoedaEncargo()== null ? operationData.currencySource : encargo.getMoedaEncargo()) 
								, null, null) );

					if(encargo.getDescritivoImposto()!=null && !"".equals(encargo.getDescritivoImposto()) )		
						items.add( new OperationDetailItem(encargo.getDescritivoImposto(), 
								new MonetaryValue(encargo.getMontanteImposto()).getValueString() + " " + (encargo.getMoedaImposto()== null ? operationData.currencySource : encargo.getMoedaImposto()) 
								, null, null) );
				}
			}
		}
		
		if(dados.getNumeroOrdemPagamento()!=null && !"".equals(dados.getNumeroOrdemPagamento()))
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.label.numeropge"), dados.getNumeroOrdemPagamento(), null, null) );
		
		String finalLabel;
		// Transferencia EXTERNA
		if( ((TransactionData)operationData).transactionType.equals(PrivTransferencias.TransactionType.EXTERNAL) )
		{
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.urgenttransfer"), formData.urgent ? Literals.getStringResourceByName(context, "sim") : Literals.getStringResourceByName(context, "nao"), null, null) ); 
			finalLabel = Literals.getLabel(context, "transferencias.tib.transfDate");
		}
		else
		{
			finalLabel = Literals.getLabel(context, "transferencias.ti.transfDate");
		}
		
		// The international summary always shows one date row. Periodicity, count and last date
		// follow only when their data is present.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(operationData.date);
		items.add( new OperationDetailItem(finalLabel, GeneralUtils.getDateString(calendar), null, null) );
		
		// The periodicity row is shown only for a non-null code other than "SINGLE".
		if(((TransactionData)operationData).codigoTipoPeriodicidade != null && !((TransactionData)operationData).codigoTipoPeriodicidade.equals("SINGLE") )
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.label.periodicidade"), ((TransactionData)operationData).descPeriodicidade, null, null) );
		
		if(((TransactionData)operationData).numberOperations > 0)
		{
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.Label.transfnagendamentos"), ((TransactionData)operationData).numberOperations.toString(), null, null) );
		}
				
		if(((TransactionData)operationData).LastAgendamentoDate != null)
		{
			// The last date comes from the supplied value only; unlike getStepDetailList, no last
			// date is projected here.
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.Label.transfDateUltima"), GeneralUtils.getDateString(((TransactionData)operationData).LastAgendamentoDate), null, null) );
		}
		
		// mostra apenas o primeiro alerta
		if(dados.getAlertas()!=null && !dados.getAlertas().isEmpty())
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencia.internacional.alertapopup.text"), dados.getAlertas().get(0), null, null) );
		
		return items;
	}
	
	/**
	 * Lista de atributos para o resumo relativo aos dados do formulario - TRANSF SEPA
	 * @param operationData
	 * @param context
	 * @return
	 */
	public static List<OperationDetailItem> getStepDetailListSepa(OperationData operationData, Context context)
	{
		List<OperationDetailItem> items = new ArrayList<OperationDetailItem>();
		TransactionFormData formData = (TransactionFormData) operationData.formData;
		TransferenciaSepaServiceOut dados = (TransferenciaSepaServiceOut) operationData.operationOut;
		TransferenciaSepaServiceIn dadosWS = (TransferenciaSepaServiceIn) operationData.operationInModel;
		
		items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.contaorigem"), operationData.sourceAccount.getDescricao(), null, null) ); 
		items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.label.paisdestino"), operationData.descPaisDestino, null, null) );
		items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.contanibiban"), formData.targetAccount, null, null) ); 
		
		// The BIC/SWIFT row is always added for SEPA, even when the value is empty.
		items.add( new OperationDetailItem(Literals.getLabel(context, "consultaNibIban.label.swift"), dadosWS.getTransferenciaSepaObj().getBicSwiftDestinatario(), null, null ) );
		
		String montanteContraValor = null;
		// The counter-value is shown only when it is non-zero and the response currency differs
		// from the currency requested.
		if(dados.getContraValor()!=0 && !dados.getMoedaOrigem().equals(dadosWS.getTransferenciaSepaObj().getMoedaOrigem()) )
		{
			montanteContraValor = new MonetaryValue(dados.getContraValor()).getValueString() + " " + dados.getMoedaOrigem();			
		}
		
		MonetaryValue mv = new MonetaryValue( dadosWS.getTransferenciaSepaObj().getMontanteOrigem() ); 
		items.add( new OperationDetailItem(Literals.getLabel(context, "pagServicos.a2.montante"), mv.getValueString()  + " " + dadosWS.getTransferenciaSepaObj().getMoedaOrigem(), montanteContraValor, null ) );
		
		// Uses the description typed in the request, falling back to the one returned by the
		// service when the request's is empty.
		if(!dadosWS.getTransferenciaSepaObj().getDescricao().equals(""))
		{
			items.add( new OperationDetailItem(Literals.getLabel(context, "pt.itsector.label.description"), dadosWS.getTransferenciaSepaObj().getDescricao(), null, null) );
		}
		else
		{
			items.add( new OperationDetailItem(Literals.getLabel(context, "pt.itsector.label.description"), dados.getDescricao(), null, null) );
		}
		
		if(dadosWS.getTransferenciaSepaObj().getNomeBanco()!=null && !dadosWS.getTransferenciaSepaObj().getNomeBanco().equals(""))
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.bicswift.nomebanco"), dadosWS.getTransferenciaSepaObj().getNomeBanco(), null, null) );
		
		if(dadosWS.getTransferenciaSepaObj().getCidadeBanco()!=null && !dadosWS.getTransferenciaSepaObj().getCidadeBanco().equals(""))
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.bicswift.cidade"), dadosWS.getTransferenciaSepaObj().getCidadeBanco(), null, null) );
		
		if(dadosWS.getTransferenciaSepaObj().getPaisBanco()!=null && !dadosWS.getTransferenciaSepaObj().getPaisBanco().equals(""))
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.bicswift.paisbanco"), dadosWS.getTransferenciaSepaObj().getPaisBanco(), null, null) );
		
		items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.label.despesas"), operationData.descDespesas, null, null) );
		items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.label.nomedestinatario"), dadosWS.getTransferenciaSepaObj().getNomeDestinatario(), null, null) ); 
		
		if( dadosWS.getTransferenciaSepaObj().getMoradaDestinatario() != null && !dadosWS.getTransferenciaSepaObj().getMoradaDestinatario().equals("") )
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.label.moradadestinatario"), dadosWS.getTransferenciaSepaObj().getMoradaDestinatario(), null, null) );
		
		if(!dadosWS.getTransferenciaSepaObj().getComentario().trim().equals(""))
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.label.comentario"), dadosWS.getTransferenciaSepaObj().getComentario(), null, null) );
		
		// Se a moeda dos encargos vier vazia, é mostrada como EUR
		String moedaTotalEncargos;
		if(dados.getMoedaTotalEncargos().equals("")) 
			moedaTotalEncargos = "EUR";
		else 
			moedaTotalEncargos = dados.getMoedaTotalEncargos();
		
		mv = new MonetaryValue( dados.getMontanteTotalEncargos() );
		items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.EstTotalCosts"), mv.getValueString() + " " + moedaTotalEncargos, null, null) ); 
		
		if(dados.getMontanteTotalEncargos()>0)
		{
			List<EncargoOperacao> encargos = dados.getEncargoList();
			if(encargos.size()>0)
			{
				for(EncargoOperacao encargo : encargos)
				{
					// Every charge adds a fee row. The tax row is added only when its description
					// is non-empty.
					mv = new MonetaryValue( encargo.getMontanteEncargo() );
					items.add( new OperationDetailItem(encargo.getDescritivoEncargo(), mv.getValueString() + " " + encargo.getMoedaEncargo(), null, null) );
					
					if(!encargo.getDescritivoImposto().equals(""))
					{
						mv = new MonetaryValue( encargo.getMontanteImposto() );
						items.add( new OperationDetailItem(encargo.getDescritivoImposto(), mv.getValueString()+ " " + encargo.getMoedaImposto(), null, null) ); 
					}
				}
			}
		}
		
		String finalLabel;
		// Transferencia EXTERNA
		if( ((TransactionData)operationData).transactionType.equals(PrivTransferencias.TransactionType.EXTERNAL) )
		{
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.urgenttransfer"), formData.urgent ? Literals.getStringResourceByName(context, "sim") : Literals.getStringResourceByName(context, "nao"), null, null) ); 
			finalLabel = Literals.getLabel(context, "transferencias.tib.transfDate");
		}
		else
		{
			finalLabel = Literals.getLabel(context, "transferencias.ti.transfDate");
		}
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(operationData.date);
		items.add( new OperationDetailItem(finalLabel, GeneralUtils.getDateString(calendar), null, null) );
		
		// The schedule rows follow the same rules as the international summary: periodicity only
		// when recurring, the count when positive, and the last date only when supplied.
		if(((TransactionData)operationData).codigoTipoPeriodicidade != null && !((TransactionData)operationData).codigoTipoPeriodicidade.equals( "SINGLE" ))
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.label.periodicidade"), ((TransactionData)operationData).descPeriodicidade, null, null) );
			
		if(((TransactionData)operationData).numberOperations > 0)
		{
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.Label.transfnagendamentos"), ((TransactionData)operationData).numberOperations.toString(), null, null) );
		}
				
		if(((TransactionData)operationData).LastAgendamentoDate != null)
		{
			items.add( new OperationDetailItem(Literals.getLabel(context, "transferencias.Label.transfDateUltima"), GeneralUtils.getDateString(((TransactionData)operationData).LastAgendamentoDate), null, null) );
		}
		
		return items;
	}

	/**
	 * Ajustar o valor a 6 casas decimais
	 * @param value
	 * @return
	 */
	public static String parseExchangeRate(double value)
	{
		// BigDecimal.valueOf goes through Double.toString, so 0.85 becomes "0.85" rather than a
		// long binary expansion.
		String result = BigDecimal.valueOf(value).toPlainString();
		
		// Counts the characters after the decimal point. "0.85" has 2, so four zeros are appended,
		// giving "0.850000". Values with more than six decimals are returned unchanged.
		int nDecimalNumbers = result.substring(result.indexOf(".")+1).length();
		if( nDecimalNumbers < 6)
		{
			for(int i=0; i<6-nDecimalNumbers; i++)
			{
				result += "0";
			}
		}
		
		return result;
	}
	
	/**
	 * Extrair o montante com parametrização standard (2 casas decimais)
	 * @param mainValue parte inteira do valor
	 * @param rightValue parte dos decimais
	 * @return
	 */
	public static MonetaryValue parseAmount(EditText mainValue, EditText rightValue)
	{
		// The integer and decimal parts are joined as plain digits, so the result is the amount in
		// hundredths.
		String amount = "";
		Editable aux = mainValue.getText();
		
		if(aux != null && !aux.toString().equals(""))
			amount = aux.toString();
		
		aux = rightValue.getText();
		if(aux != null && !aux.toString().equals(""))
			amount += aux.length()<2 ? aux.toString()+"0" : aux.toString(); 
		else
			amount += "00";
		
		// Long.parseLong throws NumberFormatException if either field holds a non-digit character.
		return amount.equals("") ? null : new MonetaryValue( Long.parseLong(amount) );
	}
	
	/**
	 * Extrair o montante com parametrização especifica
	 * @param mainValue parte inteira do valor
	 * @param rightValue parte dos decimais
	 * @param magnitude nº de casas decimais
	 * @return
	 */
	public static MonetaryValue parseAmount(EditText mainValue, EditText rightValue, int magnitude)
	{
		String amount = "";
		Editable aux = mainValue.getText();
		
		if(aux != null && !aux.toString().equals(""))
			amount = aux.toString();
		
		aux = rightValue.getText();
		// Here rightValue's text is used without a null test, unlike the first overload.
		int auxLength = aux.length();
		if(!aux.toString().equals(""))
		{
			amount += aux.toString();
			
			// Short decimal input is padded with Helper.getNumDecimalPlaces for the missing count,
			// so the digit string always covers magnitude decimal places. With magnitude 3,
			// decimals "5" are padded for 2 more places.
			if(auxLength < magnitude)
				amount += Helper.getNumDecimalPlaces( magnitude-auxLength );
		}
		else
		{
			amount += Helper.getNumDecimalPlaces(magnitude);
		}		
		
		// magnitude is passed on so that MonetaryValue interprets the digit string with the same
		// number of decimal places.
		return amount.equals("") ? null : new MonetaryValue( Long.parseLong(amount), magnitude );
	}
	
	/**
	 * flag que indica se o bic/swift pode ser utilizado como um pais SEPA
	 * @param bic
	 * @return
	 */
	public static boolean isSepaAtivoBicswift(BicSwift bic)
	{
		Date hoje = new Date();
		// True only when bic is non-null and the current time falls strictly between the agreement
		// start and end. Both bounds are exclusive, so a time equal to either bound gives false.
		return bic != null && hoje.before(bic.getAgreementEnd()) && hoje.after(bic.getAgreementStart()); 
	}
	
	public static boolean isSepaAtivoPais(Pais pais)
	{
		// A null country counts as not SEPA-active; otherwise the answer comes straight from the
		// country's flag.
		return pais == null ? false : pais.isSepaAtivo();
	}
	
	/**
	 * verifica se a conta está entre as existentes para um determinado cliente
	 */
	public static boolean isAccountInList(String account, List<ListaContas> listaContas)
	{
		boolean found = false;
		// Linear scan that stops at the first account whose number equals the given one. An empty
		// list returns false.
		for(ListaContas co : listaContas)
		{
			if(co.getNumeroConta().equals(account))
			{
				found = true;
				break;
			}
		}
		
		return found;
	}
}
