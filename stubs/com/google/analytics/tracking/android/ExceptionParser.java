// Stand-in for Google Analytics v3's ExceptionParser: describes an exception for a hit.
package com.google.analytics.tracking.android;

public interface ExceptionParser {
    String getDescription(String threadName, Throwable throwable);
}
