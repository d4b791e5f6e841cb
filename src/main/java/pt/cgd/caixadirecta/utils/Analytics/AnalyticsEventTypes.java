/*
 * Lists the event categories whose code becomes the category field of each event that
 * AnalyticsUtils sends.
 */
package pt.cgd.caixadirecta.utils.Analytics;

public enum AnalyticsEventTypes {
    USER_ACTIONS("userActions"),
    UNCATCHED_EXCEPTIONS("UncatchedExceptions"),
    MENU_CLICKS("menuClicks");

    private String eventCode;

    private AnalyticsEventTypes(String opCode) {
		eventCode = opCode;
	}

	public String getEventCode() {
		return eventCode;
	}
}
