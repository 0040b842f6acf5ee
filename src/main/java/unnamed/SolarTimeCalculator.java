/*
 * Computes sunrise and sunset instants in epoch milliseconds for a time and a latitude and
 * longitude. The results, plus a polar flag, go into mutable fields that each call overwrites.
 * Callers read sunriseMillis, sunsetMillis and polar after calculate returns.
 */
package unnamed;

public final class SolarTimeCalculator {

	public boolean polar;
	public long sunriseMillis;
	public long sunsetMillis;
	public static SolarTimeCalculator instance;

	public final void calculate(long timeMillis, double latitude, double longitude) {
		double c, d, e, lngHour, n, sl, m, t, h;

		// Float days from the fixed offset: a timeMillis equal to 946728000000 gives 0, and one
		// day later gives 1.
		float daysSinceJ2000 = (timeMillis - 946728000000L) / 86400000.0F;

		float meanAnomaly = 0.01720197F * daysSinceJ2000 + 6.24006F;
		c = meanAnomaly;
		c += 0.03341960161924362 * Math.sin(c);
		c += 0.00034906598739326 * Math.sin(2.0F * meanAnomaly);
		c += 5.236000106378924e-06 * Math.sin(meanAnomaly * 3.0F);
		c += 1.796593063;
		d = c + 3.141592653589793;

		//equation of time
		lngHour = -longitude / 360.0;
		n = Math.round(daysSinceJ2000 - 0.0009F - lngHour) + 0.0009F;
		sl = lngHour + n + 5.3E-3 * Math.sin(meanAnomaly);
		sl += -6.9E-3 * Math.sin(2.0 * d);

		e = Math.asin(Math.sin(d) * Math.sin(0.4092797040939331));

		m = 0.01745329238474369 * latitude;
		t = Math.sin(-0.10471975803375244); // sine of -6 degrees
		h = (t - Math.sin(m / 1.0) * Math.sin(e))
			/ (Math.cos(m / 1.0) * Math.cos(e));

		// h is the cosine of the hour angle; outside -1 to 1 acos is undefined, so both times
		// become -1 to mark that no crossing happens.
		if (h >= 1) {
			sunriseMillis = -1L;
			sunsetMillis = -1L;
			polar = true;      // polar dark: Never sun rise at this day
		} else if (h <= -1) {
			sunriseMillis = -1L;
			sunsetMillis = -1L;
			polar = false;        // polar light: Never sun set at this day
		} else {
			// Turns the arc from radians into a fraction of a day: an arc of π/2 gives 0.25,
			// putting sunrise 6 hours before sl and sunset 6 hours after.
			h = (float) (Math.acos(h) / (2.0 * Math.PI));

			sunriseMillis = Math.round((sl - h) * 86400000.0) + 946728000000L;
			sunsetMillis = Math.round((sl + h) * 86400000.0) + 946728000000L;

			// On this path polar is true whenever timeMillis lies outside the sunrise-to-sunset
			// span and false inside it.
			if (sunriseMillis < timeMillis && sunsetMillis > timeMillis) {
				polar = false;
			} else {
				polar = true;
			}
		}
	}
}
