/*
 * One account movement, with every value kept as display text. setData(Object) turns a Date into
 * dd.MM.yyyy text and replaces today's and yesterday's dates with "Hoje" and "Ontem"; any other
 * object is stored through toString.
 */
package pt.cgd.caixadirecta.wearablemodels;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Movimento implements Serializable {
	private String data;
	private String tipoMovimento;
	private String descritivo;
	private String montante;
	private String saldoDisponivelApos;
	private String saldoApos;

	
	/**
	 * A call with a String argument picks this more specific overload, so the text is stored as
	 * given with no date handling.
	 */
	public void setData(String data) {
		this.data = data;
	}
	public String getTipoMovimento() {
		return tipoMovimento;
	}
	public void setTipoMovimento(String tipoMovimento) {
		this.tipoMovimento = tipoMovimento;
	}
	
	public String getSaldoApos() {
		return saldoApos;
	}
	public void setSaldoApos(String saldoApos) {
		this.saldoApos = saldoApos;
	}
	/**
	 * @return the saldoDisponivelApos
	 */
	public String getSaldoDisponivelApos() {
		return saldoDisponivelApos;
	}
	/**
	 * @param saldoDisponivelApos the saldoDisponivelApos to set
	 */
	public void setSaldoDisponivelApos(String saldoDisponivelApos) {
		this.saldoDisponivelApos = saldoDisponivelApos;
	}
	public String getMontante() {
		return montante;
	}
	public void setMontante(String montante) {
		this.montante = montante;
	}
	public String getDescritivo() {
		return descritivo;
	}
	public void setDescritivo(String descritivo) {
		this.descritivo = descritivo;
	}
	
	public String getData() {
		return data;
	}
	public void setData(Object data) {
		
		// Exact class match, so a subclass of Date falls through to toString; a null argument
		// throws NullPointerException here.
		if(data.getClass() == Date.class)
		{
			SimpleDateFormat dt = new SimpleDateFormat("dd.MM.yyyy");
	        Calendar calendar = Calendar.getInstance();
	        String todayStr = dt.format(calendar.getTime());
	        // Today's text is taken before stepping back one day, and Calendar.add rolls month and
	        // year boundaries correctly.
	        calendar.add(Calendar.DATE, -1);
	        String yesterdayStr = dt.format(calendar.getTime());

	        this.data = dt.format((Date) data);
	        // The comparison uses formatted day strings in the default time zone, so the time of
	        // day is ignored.
	        if(this.data.equals(todayStr))
			{
				this.data = "Hoje";
			} else if(this.data.equals(yesterdayStr))
			{
				this.data = "Ontem";
			}
		} else
		{
			this.data = data.toString();
		}
	}
}
