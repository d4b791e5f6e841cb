/*
 * Describes one partner offer as a Jackson-mapped bean: title, description, discount value, cards,
 * categories, an integer id, a state, an active flag and a list of Contact entries.
 * VantagensCaixaOut gathers these under key pt, and each Partner nests its contacts under key cn.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.VantagensCaixa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

public class Partner
{
	protected boolean active;
	/**
	 * Cards and categories stay plain strings; nothing here splits them into separate values.
	 */
	protected String cards;
	protected String categories;
	/**
	 * Starts as an empty list, so getContacts is non-null until setContacts replaces it; the
	 * setter stores whatever reference it gets, null included, and the getter returns that same
	 * mutable list.
	 */
	protected List<Contact> contacts = new ArrayList<Contact>();
	protected String description;
	protected String discountValue;
	protected int idSharepoint;
	protected String state;
	protected String title;

	@JsonProperty("cd")
	public String getCards()
	{
		return cards;
	}

	/**
	 * Here key ct holds categories, while in HtmlContentType the same key holds the content text,
	 * so its meaning depends on the class being mapped.
	 */
	@JsonProperty("ct")
	public String getCategories()
	{
		return categories;
	}

	@JsonProperty("cn")
	public List<Contact> getContacts()
	{
		return contacts;
	}

	@JsonProperty("ds")
	public String getDescription()
	{
		return description;
	}

	@JsonProperty("dv")
	public String getDiscountValue()
	{
		return discountValue;
	}

	@JsonProperty("is")
	public int getIdSharepoint()
	{
		return idSharepoint;
	}

	@JsonProperty("st")
	public String getState()
	{
		return state;
	}

	@JsonProperty("tt")
	public String getTitle()
	{
		return title;
	}

	@JsonProperty("ac")
	public boolean isActive()
	{
		return active;
	}

	@JsonSetter("ac")
	public void setActive(final boolean active)
	{
		this.active = active;
	}

	@JsonSetter("cd")
	public void setCards(final String cards)
	{
		this.cards = cards;
	}

	@JsonSetter("ct")
	public void setCategories(final String categories)
	{
		this.categories = categories;
	}

	@JsonSetter("cn")
	public void setContacts(final List<Contact> contacts)
	{
		this.contacts = contacts;
	}

	@JsonSetter("ds")
	public void setDescription(final String description)
	{
		this.description = description;
	}

	@JsonSetter("dv")
	public void setDiscountValue(final String discountValue)
	{
		this.discountValue = discountValue;
	}

	@JsonSetter("is")
	public void setIdSharepoint(final int idSharepoint)
	{
		this.idSharepoint = idSharepoint;
	}

	@JsonSetter("st")
	public void setState(final String state)
	{
		this.state = state;
	}

	@JsonSetter("tt")
	public void setTitle(final String title)
	{
		this.title = title;
	}

}
