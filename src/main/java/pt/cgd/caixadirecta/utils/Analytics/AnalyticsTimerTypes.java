/*
 * Names the measured operations. Each string is both the key of a running timer in AnalyticsTimers
 * and the name of the reported timing.
 */
package pt.cgd.caixadirecta.utils.Analytics;

public enum AnalyticsTimerTypes {
    LOGIN_USER("loginTiming"),
    PLIM_LIST("listaPlimTiming"),
    USER_ENTRY("userEntryOnApp"),
    ASK_PAYMENT_SERVICE("askPaymentService"),
    PAYMENT_SERVICE("payPaymentService");

    private String actionName;

    private AnalyticsTimerTypes(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }
}
