/*
 * Converts dates for SimpleXML, so a Persister can read and write Date fields. Reading trims the
 * text and tries a fixed list of English-locale patterns in order; the first one that parses wins.
 * It returns null for empty input or when no pattern matches. Writing always uses one output
 * pattern.
 */
package com.library.metis.network.retrofit;

import android.text.TextUtils;

import com.library.metis.log.LogHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.simpleframework.xml.transform.Transform;

public class DateFormatTransformer implements Transform<Date> {

	public final static String TAG = "DateFormatTransformer";

	/**
	 * Order matters: the more specific patterns with a weekday and zone come before the short
	 * date-only forms.
	 */
	static final String[] datePatterns = new String[] {
			"EEE, dd MMM yyyy HH:mm:ss Z",
			"EEE dd MMM yyyy HH:mm:ss Z",
			"EEE, dd MMM yyyy kk:mm:ss Z",
			"EEE, dd MMM yyyy HH:mm Z",
			"EEE, dd MMM yyyy kk:mm Z",
			"dd MMM yyyy HH:mm:ss Z",
			"yyyy-MM-dd'T'HH:mm:ss",
			"yyyy-MM-dd'T'HH:mm:ssZ",
			"EEE, dd MMM yyyy",
			"yyyy-MM-dd"};

	/**
	 * Writes day, month name, year, time and numeric zone, which the sixth read pattern can parse
	 * back.
	 */
	public static final SimpleDateFormat OUT_PUT_DATE_FORMAT = new SimpleDateFormat("dd MMM yyyy HH:mm:ss Z",Locale.ENGLISH);

	@Override
	public Date read(String value) throws Exception {
		return convertToDate(value);
	}

	@Override
	public String write(Date value) throws Exception {
		return OUT_PUT_DATE_FORMAT.format(value);
	}

	public static Date convertToDate(String dataString){
		dataString = dataString != null ? dataString.trim() : null;
		if(TextUtils.isEmpty(dataString)) return null;
		// A value ending in "UT" is extended to "UTC" before any pattern is tried.
		if(dataString.endsWith("UT"))
			dataString = dataString + "C";

		Date rtnDate=null;
		for(String datePattern : datePatterns){
			try {
				// Built fresh on each attempt, so parsing never shares a formatter between calls.
				SimpleDateFormat sdf = new SimpleDateFormat(datePattern,Locale.ENGLISH);
				sdf.setLenient(true);
				rtnDate = sdf.parse(dataString);
				break;
			} catch (Exception ignore) { }
		}
		// Reaching here with null means every pattern threw; the failure is only logged, never
		// thrown.
		if(rtnDate == null)
			LogHelper.d(TAG,"RESULT ====> convertToDate fail :  %s ",dataString);
		return rtnDate;
	}
}
