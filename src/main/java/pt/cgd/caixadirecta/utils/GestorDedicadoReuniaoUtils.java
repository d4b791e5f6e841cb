/*
 * Turns meeting data into ordered lists of OperationDetailItem rows, each a title label and a
 * value, and renders such lists as views. The getStepDetailList overloads and
 * getStepDetailActividadeList each read one input object, format its dates and times through
 * SessionCache and fetch every row title from Literals by key. Optional text rows are added only
 * when their text is non-empty. The resulting list is then passed to getOperationDetail, which
 * inflates one row view per item into a detail-list container under a given title, so the order
 * rows are added in is the on-screen order.
 */
package pt.cgd.caixadirecta.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.AlterarReuniaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Atividade;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.CancelarReuniaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MarcarReuniaoIn;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonPhones;

public class GestorDedicadoReuniaoUtils {

	/**
	 * Builds the summary rows for changing a meeting: date, time range, subject, optional
	 * description and alert channels. All of them are read from the request's Atividade except the
	 * email and SMS, which come from the request itself.
	 */
	public static List<OperationDetailItem> getStepDetailList(AlterarReuniaoIn dataObj, Context context) {
		List<OperationDetailItem> detailList = new ArrayList<OperationDetailItem>();
		
		// The start time arrives as a string; it is parsed to a Date, written in the long date
		// format and given an upper-case first letter.
		detailList.add(new OperationDetailItem(
				Literals.getLabel(context, "gestorDedicado.reuniao.criar.dados.data.titulo"), 
				SessionCache.convertFirstToUpper(SessionCache.getDateExtensoFormatCompleto().format(SessionCache.convertStringToDate(dataObj.getAtividade().getCalendarStartTimeCalc()))), 
				null, null));
		
		// The start and due strings are parsed and formatted separately, then joined with " - ",
		// giving one row for the whole time slot.
		detailList.add(new OperationDetailItem(
				Literals.getLabel(context, "gestorDedicado.reuniao.criar.dados.hora.titulo"), 
				SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(dataObj.getAtividade().getCalendarStartTimeCalc())) + " - " + SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(dataObj.getAtividade().getCalendarDueCalc())), 
				null, null));
		
		detailList.add(new OperationDetailItem(
				Literals.getLabel(context, "gestorDedicado.reuniao.criar.dados.assunto.titulo"), 
				dataObj.getAtividade().getCalendarDescriptionCalc(), 
				null, null));
		
		// equals is called on the comment itself, so it must be non-null; an empty comment leaves
		// the description row out entirely.
		if(!dataObj.getAtividade().getCalendarCommentCalc().equals("")) {
			detailList.add(new OperationDetailItem(
					Literals.getLabel(context, "gestorDedicado.reuniao.criar.dados.descricao.titulo"), 
					dataObj.getAtividade().getCalendarCommentCalc(), 
					null, null));
		}
		
		// The alert value always starts with the fixed alert label, and each non-null channel adds
		// a new line. For example, with only an email set the value has two lines, the second
		// being the email label, ": " and the address. The SMS number is shown only after passing
		// through getSecureString.
		detailList.add(new OperationDetailItem(
				Literals.getLabel(context, "gestorDedicado.reuniao.confirmar.dados.alertado.cdo.titulo"), 
				Literals.getLabel(context, "gestorDedicado.reuniao.criar.dados.alertado.cdo.titulo")
				+ (dataObj.getEmail() != null ? "\n" + Literals.getLabel(context, "gestorDedicado.reuniao.confirmar.dados.alertado.email.titulo") + ": " + dataObj.getEmail() : "") 
				+ (dataObj.getSms() != null ? "\n" + Literals.getLabel(context, "gestorDedicado.reuniao.confirmar.dados.alertado.sms.titulo") + ": " + PrivHomeDropDownBoxButtonPhones.getSecureString(dataObj.getSms()) : "") , 
				null, null));
		
		return detailList;
	}
	
	/**
	 * Cancel summary: the same date, time, subject and description rows as the change summary but
	 * with cancel-specific label keys, plus the user's cancellation comment instead of alert
	 * channels.
	 */
	public static List<OperationDetailItem> getStepDetailList(CancelarReuniaoIn dataObj, Context context) {
		List<OperationDetailItem> detailList = new ArrayList<OperationDetailItem>();
		
		detailList.add(new OperationDetailItem(
				Literals.getLabel(context, "gestorDedicado.reuniao.cancelar.dados.data.titulo"), 
				SessionCache.convertFirstToUpper(SessionCache.getDateExtensoFormatCompleto().format(SessionCache.convertStringToDate(dataObj.getAtividade().getCalendarStartTimeCalc()))),
				null, null));
		
		detailList.add(new OperationDetailItem(
				Literals.getLabel(context, "gestorDedicado.reuniao.cancelar.dados.hora.titulo"), 
				SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(dataObj.getAtividade().getCalendarStartTimeCalc())) + " - " + SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(dataObj.getAtividade().getCalendarDueCalc())), 
				null, null));
		
		detailList.add(new OperationDetailItem(
				Literals.getLabel(context, "gestorDedicado.reuniao.cancelar.dados.assunto.titulo"), 
				dataObj.getAtividade().getCalendarDescriptionCalc(), 
				null, null));
		
		if(!dataObj.getAtividade().getCalendarCommentCalc().equals("")) {
			detailList.add(new OperationDetailItem(
					Literals.getLabel(context, "gestorDedicado.reuniao.cancelar.dados.descricao.titulo"), 
					dataObj.getAtividade().getCalendarCommentCalc(), 
					null, null));
		}
		
		// The cancellation comment row appears only for a non-empty comment; as with the
		// description, the value must be non-null for equals to be called.
		if(!dataObj.getCommentToDelete().equals("")) {
			detailList.add(new OperationDetailItem(
					Literals.getLabel(context, "gestorDedicado.reuniao.cancelar.consultar.formulario.comentario.titulo"), 
					dataObj.getCommentToDelete(), 
					null, null));
		}
		
		return detailList;
	}
	
	/**
	 * Summary for scheduling a new meeting. Unlike the other overloads, the date and time come
	 * from the caller's selection: the date as a Date, and the time as an already formatted string
	 * shown as is. The subject is the name of the chosen subject object.
	 */
	public static List<OperationDetailItem> getStepDetailList(MarcarReuniaoIn dataObj, Context context, Date selectedDate, String selectedTime) {
		List<OperationDetailItem> detailList = new ArrayList<OperationDetailItem>();
		
		detailList.add(new OperationDetailItem(
				Literals.getLabel(context, "gestorDedicado.reuniao.confirmar.dados.data.titulo"), 
				SessionCache.convertFirstToUpper(SessionCache.getDateExtensoFormatCompleto().format(selectedDate)),
				null, null));
		
		detailList.add(new OperationDetailItem(
				Literals.getLabel(context, "gestorDedicado.reuniao.confirmar.dados.hora.titulo"), 
				selectedTime, 
				null, null));
		
		detailList.add(new OperationDetailItem(
				Literals.getLabel(context, "gestorDedicado.reuniao.confirmar.dados.assunto.titulo"), 
				dataObj.getAssuntoReuniao().getName(), 
				null, null));
		
		if(!dataObj.getReuniaoDescricao().equals("")) {
			detailList.add(new OperationDetailItem(
					Literals.getLabel(context, "gestorDedicado.reuniao.confirmar.dados.descricao.titulo"), 
					dataObj.getReuniaoDescricao(), 
					null, null));
		}
		
		// Same alert layout as the change summary, but reading getEmailAddress and getSmsNumber.
		detailList.add(new OperationDetailItem(
				Literals.getLabel(context, "gestorDedicado.reuniao.confirmar.dados.alertado.cdo.titulo"), 
				Literals.getLabel(context, "gestorDedicado.reuniao.criar.dados.alertado.cdo.titulo")
				+ (dataObj.getEmailAddress() != null ? "\n" + Literals.getLabel(context, "gestorDedicado.reuniao.confirmar.dados.alertado.email.titulo") + ": " + dataObj.getEmailAddress() : "") 
				+ (dataObj.getSmsNumber() != null ? "\n" + Literals.getLabel(context, "gestorDedicado.reuniao.confirmar.dados.alertado.sms.titulo") + ": " + PrivHomeDropDownBoxButtonPhones.getSecureString(dataObj.getSmsNumber()) : "") , 
				null, null));
		
		return detailList;
	}
	
	/**
	 * Inflates a fresh detail-list container with no parent and fills it through the overload
	 * below.
	 */
	public static ViewGroup getOperationDetail(List<OperationDetailItem> operationDetails, Context context, String title) {
		ViewGroup container = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.layout_operations_detaillist, null);
		return getOperationDetail(container, operationDetails, context, title);
	}
	
	public static ViewGroup getOperationDetail(ViewGroup container, List<OperationDetailItem> operationDetails, Context context, String title) {
		View view;
		TextView aux;
		
		((TextView)container.findViewById(R.id.operation_info_title)).setText(title);
		
		// Only the first child is kept, so a container reused across calls shows just the new rows
		// instead of piling them under the old ones.
		if(container.getChildCount() > 1)
			container.removeViews(1, container.getChildCount() - 1);
		
		for (OperationDetailItem item : operationDetails) {
			view = LayoutInflater.from(context).inflate(R.layout.layout_operations_description_list_item, null);
			
			((TextView)view.findViewById(R.id.operation_detail_title)).setText(item.title);
			((TextView)view.findViewById(R.id.operation_detail_label)).setText(item.label);
			
			// Counter value and sub-label views are shown only for non-null, non-empty text;
			// otherwise they stay as the row layout declares them. Every item built in this file
			// passes null for both.
			if(item.counterValue != null && !item.counterValue.equals("")) {
				aux = (TextView)view.findViewById(R.id.operation_detail_countervalue); 
				aux.setText(item.counterValue);
				aux.setVisibility(View.VISIBLE);
			}
			if(item.subLabel != null && !item.subLabel.equals("")) {
				aux = (TextView)view.findViewById(R.id.operation_detail_sublabel); 
				aux.setText(item.subLabel);
				aux.setVisibility(View.VISIBLE);
			}
			
			container.addView(view);
		}
		
		return container;
	}

	/**
	 * Summary of an existing activity: like the change summary but with generic label keys, and
	 * with a status row, read from getfStatus, between the time range and the subject.
	 */
	public static List<OperationDetailItem> getStepDetailActividadeList(Atividade dataObj, Context context) {
		List<OperationDetailItem> detailList = new ArrayList<OperationDetailItem>();
		
		detailList.add(new OperationDetailItem(
				Literals.getLabel(context, "gestorDedicado.reuniao.dados.data.titulo"), 
				SessionCache.convertFirstToUpper(SessionCache.getDateExtensoFormatCompleto().format(SessionCache.convertStringToDate(dataObj.getCalendarStartTimeCalc()))), 
				null, null));
		
		detailList.add(new OperationDetailItem(
				Literals.getLabel(context, "gestorDedicado.reuniao.dados.hora.titulo"), 
				SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(dataObj.getCalendarStartTimeCalc())) + " - " + SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(dataObj.getCalendarDueCalc())), 
				null, null));
		
		detailList.add(new OperationDetailItem(
				Literals.getLabel(context, "gestorDedicado.reuniao.dados.estado.titulo"), 
				dataObj.getfStatus(), 
				null, null));
		
		detailList.add(new OperationDetailItem(
				Literals.getLabel(context, "gestorDedicado.reuniao.dados.assunto.titulo"), 
				dataObj.getCalendarDescriptionCalc(), 
				null, null));
		
		if(!dataObj.getCalendarCommentCalc().equals("")) {
			detailList.add(new OperationDetailItem(
					Literals.getLabel(context, "gestorDedicado.reuniao.dados.descricao.titulo"), 
					dataObj.getCalendarCommentCalc(), 
					null, null));
		}
		
		return detailList;
	}
	
}
