/*
 * Bare state holder whose public fields are read and written directly, with no accessors.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.Date;

	public class SchedulingOperationsViewState extends ViewState {
		public Date date;
		public String nAgendamentos;
		public Date selectedPeriodicidadeDate;
		public int posPeriodicidadeSelected;
		
		
	}
