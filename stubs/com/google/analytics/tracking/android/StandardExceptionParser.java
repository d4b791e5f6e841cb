// Stand-in for Google Analytics v3's StandardExceptionParser: a short description of an
// exception, its class, message, first stack frame and thread.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.Collection;

public class StandardExceptionParser implements ExceptionParser {

    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
    }

    @Override
    public String getDescription(String threadName, Throwable throwable) {
        StringBuilder sb = new StringBuilder(throwable.getClass().getSimpleName());
        if (throwable.getMessage() != null) {
            sb.append(": ").append(throwable.getMessage());
        }
        StackTraceElement[] trace = throwable.getStackTrace();
        if (trace.length > 0) {
            sb.append(" (@").append(trace[0].getClassName()).append(':').append(trace[0].getMethodName())
                    .append(':').append(trace[0].getLineNumber()).append(')');
        }
        return sb.append(" {").append(threadName).append('}').toString();
    }
}
