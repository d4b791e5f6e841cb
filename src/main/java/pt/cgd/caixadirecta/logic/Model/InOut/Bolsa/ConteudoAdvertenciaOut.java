/*
 * Holds a warning's text, title and image URL, read from the JSON keys "txta", "ta" and "uia",
 * plus two values kept out of JSON. Setting the image URL also turns it into a Drawable through
 * GeneralUtils.drawableFromUrl. As a result, img is ready as soon as the "uia" value has been set,
 * with no separate loading step for callers.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import android.graphics.drawable.Drawable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.google.analytics.tracking.android.Log;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.utils.GeneralUtils;

public class ConteudoAdvertenciaOut implements GenericOut 
{

	//==============================================

	String textoAdvertencia="";
	String tituloAdvertencia="";
	String urlImgAdvertencia="";
	
	/**
	 * Excluded from JSON, so it is filled only through setEspecieAdvertencia and keeps its empty
	 * default otherwise.
	 */
	@JsonIgnore
	String especieAdvertencia="";

	/**
	 * Produced by setUrlImgAdvertencia, not by Jackson. It stays null until a non-empty URL
	 * converts without an exception.
	 */
	@JsonIgnore
	Drawable img;
	
	//==============================================
	
	@JsonProperty("txta")
	public String getTextoAdvertencia()
	{
		return textoAdvertencia;
	}
	//==============================================
	@JsonProperty("ta")
	public String getTituloAdvertencia()
	{
		return tituloAdvertencia;
	}
	//==============================================
	@JsonProperty("uia")
	public String getUrlImgAdvertencia()
	{
		return urlImgAdvertencia;
	}
	
	//==============================================
	@JsonSetter("txta")
	public void setTextoAdvertencia(String textoAdvertencia)
	{
		this.textoAdvertencia = textoAdvertencia;
	}
	//==============================================
	@JsonSetter("ta")
	public void setTituloAdvertencia(String tituloAdvertencia)
	{
		this.tituloAdvertencia = tituloAdvertencia;
	}
	
	//==============================================
	@JsonIgnore
	public Drawable getImg()
	{
		return this.img;
	}
	
	//==============================================
	@JsonIgnore
	public String getEspecieAdvertencia()
	{
		return especieAdvertencia;
	}
	
	//==============================================
	
	@JsonIgnore
	public void setEspecieAdvertencia(String especieAdvertencia)
	{
		this.especieAdvertencia = especieAdvertencia; 
	}
	
	//==============================================
	@JsonSetter("uia")
	public void setUrlImgAdvertencia(String urlImgAdvertencia)
	{
		// The URL is stored before any check, so getUrlImgAdvertencia returns it even when it is
		// null or empty, or when the conversion fails.
		this.urlImgAdvertencia = urlImgAdvertencia;
		 
		try
		{
			// A null or empty URL returns here and leaves img unchanged, which is null by default.
			if(urlImgAdvertencia==null || urlImgAdvertencia.isEmpty())
				return;
	
			// Non-release builds load the image from the internal test server
			img = GeneralUtils.drawableFromUrl(!AppSettingsUrl.isReleaseBuild 
					?urlImgAdvertencia.replace("internal-host.example:18010/", "10.11.11.14:18010/") 
					:urlImgAdvertencia);
		}
		catch (Exception e) {
			// Any exception from the conversion is logged and not rethrown, so the setter returns
			// normally and img keeps its previous value.
			Log.e(e);
		} 
	}
}
