/*
 * Keeps a fallback copy of one day's forecast in the private shared-preferences file "weather".
 * writeDate saves only the day-side fields and the sun field, and only when the forecast's publish
 * time is earlier than 18:00 today. getOutofdate rebuilds a WeaDayObject from those same six keys
 * and returns "" for any key never written. A caller can therefore show the last cached day when
 * fresh data is missing.
 */
package com.obvenex.shengqi.weather;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WeatherCachinfo {
	private static final int HOUR_TIME1 = 8;
	private static final int HOUR_TIME2 = 11;
	private static final int HOUR_TIME3 = 18;

	private static final DateFormat FORMAT = new SimpleDateFormat("yyyyMMddhhmm");
	private static final String KEY_DAYINFO = "dayinfo";
	private static final String KEY_DAYTEMP = "daytemp";
	private static final String KEY_DAYWINDDIREC = "daywinddirec";
	private static final String KEY_DAYWINDPOWER = "daywindpower";
	private static final String KEY_SUNINFO = "suninfo";
	private static final String KEY_DAYINFOIMG = "dayinfoimg";

	private SharedPreferences sharedWeather = null;

	public WeatherCachinfo(Context content) {
		sharedWeather = content.getSharedPreferences("weather", Context.MODE_PRIVATE);
	}

	/**
	 * Always returns a new object and never returns null. The night fields stay unset because they
	 * are never cached.
	 */
	public WeaDayObject getOutofdate() {
		WeaDayObject wday = new WeaDayObject();
		wday.setDayinfo(sharedWeather.getString(KEY_DAYINFO, ""));
		wday.setDaytemp(sharedWeather.getString(KEY_DAYTEMP, ""));
		wday.setDaywinddirec(sharedWeather.getString(KEY_DAYWINDDIREC, ""));
		wday.setDaywindpower(sharedWeather.getString(KEY_DAYWINDPOWER, ""));
		wday.setSuninfo(sharedWeather.getString(KEY_SUNINFO, ""));
		wday.setDayinfoimg(sharedWeather.getString(KEY_DAYINFOIMG, ""));
		return wday;
	}

	/**
	 * Synchronized so that two writes through the same instance cannot interleave their parse and
	 * commit steps.
	 */
	public synchronized void writeDate(WeaObject weaObject, WeaDayObject dayinfo) {
		String timeString = weaObject.getPubTime();
		try {
			Date pubDay = FORMAT.parse(timeString);
			Calendar putTime = Calendar.getInstance();
			putTime.setTime(pubDay);
			// The threshold is the current date and time with only the hour changed to 18. The
			// minutes and seconds keep their current values. For example, at 14:25 the threshold
			// is today 18:25. A forecast published today at 09:00 or any earlier day is cached,
			// and one published today at 19:00 is skipped.
			Calendar thirdPutTime = Calendar.getInstance();
			thirdPutTime.set(Calendar.HOUR_OF_DAY, HOUR_TIME3);
			// only cache forecasts published before the evening update
			if (putTime.before(thirdPutTime)) {
				SharedPreferences.Editor editor = sharedWeather.edit();
				editor.putString(KEY_DAYINFO, dayinfo.getDayinfo());
				editor.putString(KEY_DAYTEMP, dayinfo.getDaytemp());
				editor.putString(KEY_DAYWINDDIREC, dayinfo.getDaywinddirec());
				editor.putString(KEY_DAYWINDPOWER, dayinfo.getDaywindpower());
				editor.putString(KEY_SUNINFO, dayinfo.getSuninfo());
				editor.putString(KEY_DAYINFOIMG, dayinfo.getDayinfoimg());
				// commit writes all six keys together, synchronously, before writeDate returns.
				editor.commit();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

}
