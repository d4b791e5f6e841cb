/*
 * Types for the step-2 authentication screen. They cover the three authentication methods, the
 * credentials entered for each method, and view holders for the matrix, NIF and SMS input widgets.
 */
package pt.cgd.caixadirecta.views;

import android.widget.EditText;
import android.widget.TextView;

public class PrivStep2Authentication {
	
	public enum Step2Authentication
	{
		MATRIZ,
		NIF,
		SMSTOKEN
	}
	
	/**
	 * Every field starts as an empty string rather than null.
	 */
	public static class AuthenticationCredentials
	{
		public String nifPos1="";
		public String nifPos2="";
		public String matrixPos1="";
		public String matrixPos2="";
		public String matrixPos3="";
		public String smsToken="";
	}
	
	/**
	 * Matrix entry uses three inputs, each paired with a coordinate label and a position label.
	 */
	public static class MatrizViewHolder
	{
		public EditText input1;
		public EditText input2;
		public EditText input3;
		public TextView coordinate1;
		public TextView coordinate2;
		public TextView coordinate3;
		public TextView position1;
		public TextView position2;
		public TextView position3;
	}

	public static class NIFViewHolder
	{
		public EditText input1;
		public EditText input2;
		public TextView position1;
		public TextView position2;
	}
	
	public static class SMSViewHolder
	{
		public EditText input;
	}
	
}
