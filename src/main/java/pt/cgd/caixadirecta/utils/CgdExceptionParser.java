/*
 * Builds the exception description given to the analytics tracker, made of the thread name
 * followed by the full stack trace.
 */
package pt.cgd.caixadirecta.utils;

import com.google.analytics.tracking.android.ExceptionParser;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class CgdExceptionParser implements ExceptionParser{

	@Override
	public String getDescription(String threadName, Throwable throwable) {
		return "Thread:" + threadName + "Exception:" + ExceptionUtils.getStackTrace(throwable);
	}
}
