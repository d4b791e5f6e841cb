/*
 * Holds one piece of HTML-like content as a serializable bean: the main text, an extra value, a
 * style value and a kind taken from the nested enum. Jackson reads and writes each field under a
 * short key (ct, ect, sct, tct), with each getter and setter naming the same key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Types;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class HtmlContentType implements Serializable {

	/**
	 * Many kinds come in pairs that open and close one element, such as DIVOPEN/DIVCLOSE,
	 * TABLE/TABLEEND or LISTITEMOPEN/LISTITEMCLOSE, while others such as TEXT, IMAGE or NEWLINE
	 * stand alone.
	 */
	public enum ContentType{
		TEXT,
		TEXTBOLD,
		TEXTITALIC,
		TEXTHREFOPEN,
		TEXTHREFCLOSE,
		DIVOPEN,
		DIVCLOSE,
		LABELOPEN,
		LABELCLOSE,
		IMAGE,
		TITLE,
		NEWLINE,
		TABLE,
		TABLELINE,
		TABLECOLUM,
		TABLEEND,
		TABLELINEEND,
		TABLECOLUMEND,
		ORDEREDLISTOPEN,
		ORDEREDLISTCLOSE,
		UNORDEREDLISTOPEN,
		UNORDEREDLISTCLOSE,
		LISTITEMOPEN,
		LISTITEMCLOSE,
	};

	private static final long serialVersionUID = -8246154043480731506L;

	private String conteudo;
	private String extraConteudo;
	private String styleConteudo;
	/**
	 * By default Jackson writes this under key tct as the constant's name, and an unknown name in
	 * incoming JSON fails deserialization unless the mapper is set up otherwise.
	 */
	private ContentType tipoConteudo;

	@JsonProperty("ct")
	public String getConteudo(){
		return conteudo;
	}

	@JsonProperty("ect")
	public String getExtraConteudo(){
		return extraConteudo;
	}

	@JsonProperty("sct")
	public String getStyleConteudo(){
		return styleConteudo;
	}

	@JsonProperty("tct")
	public ContentType getTipoConteudo(){
		return tipoConteudo;
	}

	@JsonSetter("ct")
	public void setConteudo(String conteudo){
		this.conteudo = conteudo;
	}

	@JsonSetter("ect")
	public void setExtraConteudo(String extraConteudo){
		this.extraConteudo = extraConteudo;
	}

	@JsonSetter("sct")
	public void setStyleConteudo(String styleConteudo){
		this.styleConteudo = styleConteudo;
	}

	@JsonSetter("tct")
	public void setTipoConteudo(ContentType tipoConteudo){
		this.tipoConteudo = tipoConteudo;
	}
}
