/*
 * Holds one calendar response as a Jackson-mapped bean. Every field has a getter tagged
 * @JsonProperty and a setter tagged @JsonSetter with the same short key, so the object reads and
 * writes the same JSON shape. It groups a calendar date range, several activity lists, unavailable
 * dates, a history range and a set of fields with the SM suffix. No method does more than return
 * or replace its field, so the fields themselves are the only shared state.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class GestorCalendarioOut implements GenericOut {

    /**
     * Primitive short, so it reads 0 when "idsm" never reaches the setter.
     */
    private short idSM;

    /**
     * Starts as an empty string rather than null, unlike most String fields here, so a response
     * without "sicsm" still yields "".
     */
    private String siebelCodeSM = "";

    private String calendarStartDay;

    private String calendarFinishDay;

    /**
     * A single activity, not a list; it stays null until "calclia" is set.
     */
    private Atividade calendarClientActivity;

    /**
     * Each list starts empty, so a response that omits its key leaves an empty list rather than
     * null; an explicit JSON null passed to the setter replaces it with null.
     */
    private List<Atividade> calendarActivitiesList = new ArrayList<>();

    private List<String> calendarUnavailableDates = new ArrayList<>();

    private String historyStartDay;

    private String historyFinishDay;

    private List<Atividade> calendarEventsActivities = new ArrayList<>();

    /**
     * Mapped to the key "stidsjm" on both getter and setter; the two annotations must stay equal,
     * or reading and writing would use different keys.
     */
    private short stateIdSM;

    private String scheduleStartTimeSM;

    private String scheduleEndTimeSM;

    /**
     * Defaults to an empty string, like the code field above.
     */
    private String descriptionSM = "";

    private List<Atividade> historyActivitiesList = new ArrayList<>();

    private List<String> listaTabelaHorariosDia = new ArrayList<>();

    @JsonProperty("lclia")
    public List<Atividade> getCalendarActivitiesList() {
        return calendarActivitiesList;
    }

    @JsonProperty("calclia")
    public Atividade getCalendarClientActivity() {
        return calendarClientActivity;
    }

    @JsonProperty("lcalea")
    public List<Atividade> getCalendarEventsActivities() {
        return calendarEventsActivities;
    }

    @JsonProperty("calfd")
    public String getCalendarFinishDay() {
        return calendarFinishDay;
    }

    @JsonProperty("calsd")
    public String getCalendarStartDay() {
        return calendarStartDay;
    }

    @JsonProperty("lcalud")
    public List<String> getCalendarUnavailableDates() {
        return calendarUnavailableDates;
    }

    @JsonProperty("dsm")
    public String getDescriptionSM() {
        return descriptionSM;
    }

    @JsonProperty("lha")
    public List<Atividade> getHistoryActivitiesList() {
        return historyActivitiesList;
    }

    @JsonProperty("hfd")
    public String getHistoryFinishDay() {
        return historyFinishDay;
    }

    @JsonProperty("hsd")
    public String getHistoryStartDay() {
        return historyStartDay;
    }

    @JsonProperty("idsm")
    public short getIdSM() {
        return idSM;
    }

    @JsonProperty("lthd")
    public List<String> getListaTabelaHorariosDia() {
        return listaTabelaHorariosDia;
    }

    @JsonProperty("setsm")
    public String getScheduleEndTimeSM() {
        return scheduleEndTimeSM;
    }

    @JsonProperty("sstsm")
    public String getScheduleStartTimeSM() {
        return scheduleStartTimeSM;
    }

    @JsonProperty("sicsm")
    public String getSiebelCodeSM() {
        return siebelCodeSM;
    }

    @JsonProperty("stidsjm")
    public short getStateIdSM() {
        return stateIdSM;
    }

    /**
     * Stores the list reference it is given, replacing the default empty list.
     */
    @JsonSetter("lclia")
    public void setCalendarActivitiesList(List<Atividade> calendarActivitiesList) {
        this.calendarActivitiesList = calendarActivitiesList;
    }

    @JsonSetter("calclia")
    public void setCalendarClientActivity(Atividade calendarClientActivity) {
        this.calendarClientActivity = calendarClientActivity;
    }

    @JsonSetter("lcalea")
    public void setCalendarEventsActivities(List<Atividade> calendarEventsActivities) {
        this.calendarEventsActivities = calendarEventsActivities;
    }

    @JsonSetter("calfd")
    public void setCalendarFinishDay(String calendarFinishDay) {
        this.calendarFinishDay = calendarFinishDay;
    }

    @JsonSetter("calsd")
    public void setCalendarStartDay(String calendarStartDay) {
        this.calendarStartDay = calendarStartDay;
    }

    @JsonSetter("lcalud")
    public void setCalendarUnavailableDates(List<String> calendarUnavailableDates) {
        this.calendarUnavailableDates = calendarUnavailableDates;
    }

    @JsonSetter("dsm")
    public void setDescriptionSM(String descriptionSM) {
        this.descriptionSM = descriptionSM;
    }

    @JsonSetter("lha")
    public void setHistoryActivitiesList(List<Atividade> historyActivitiesList) {
        this.historyActivitiesList = historyActivitiesList;
    }

    @JsonSetter("hfd")
    public void setHistoryFinishDay(String historyFinishDay) {
        this.historyFinishDay = historyFinishDay;
    }

    @JsonSetter("hsd")
    public void setHistoryStartDay(String historyStartDay) {
        this.historyStartDay = historyStartDay;
    }

    @JsonSetter("idsm")
    public void setIdSM(short idSM) {
        this.idSM = idSM;
    }

    @JsonSetter("lthd")
    public void setListaTabelaHorariosDia(List<String> listaTabelaHorariosDia) {
        this.listaTabelaHorariosDia = listaTabelaHorariosDia;
    }

    @JsonSetter("setsm")
    public void setScheduleEndTimeSM(String scheduleEndTimeSM) {
        this.scheduleEndTimeSM = scheduleEndTimeSM;
    }

    @JsonSetter("sstsm")
    public void setScheduleStartTimeSM(String scheduleStartTimeSM) {
        this.scheduleStartTimeSM = scheduleStartTimeSM;
    }

    @JsonSetter("sicsm")
    public void setSiebelCodeSM(String siebelCodeSM) {
        this.siebelCodeSM = siebelCodeSM;
    }

    @JsonSetter("stidsjm")
    public void setStateIdSM(short stateIdSM) {
        this.stateIdSM = stateIdSM;
    }

}
