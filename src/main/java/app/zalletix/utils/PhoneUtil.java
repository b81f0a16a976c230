/*
 * Picks the phone country code and country name for the device, preferring a cached pair and
 * otherwise matching the SIM's country against a resource list of countries.
 */
package app.zalletix.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

import app.zalletix.R;

import com.sylarix.androidframe.common.text.StringUtils;

public class PhoneUtil {
	/**
	 * @param isDefault 是否优先使用已缓存的国家代号和国家名字
	 * @return 手机号国家代号 和国家名字
	 */
	public static String[] getPhoneCountry(Context context, boolean isDefault) {
		// Fallback that is returned when neither the cache nor the SIM lookup gives a match.
		String[] phoneData = {"86", "中国大陆"};
		// The cache is used only when both values are non-empty; if either is missing, a fresh SIM
		// lookup is done.
		if (isDefault && !StringUtils.isEmpty(SysHelper.getCountrys(context))
				&& !StringUtils.isEmpty(SysHelper.getCodes(context))) {
			phoneData[0] = SysHelper.getCodes(context);
			phoneData[1] = SysHelper.getCountrys(context);
		} else {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String countryID = telephonyManager.getSimCountryIso().toUpperCase(Locale.ROOT);
			if (!StringUtils.isEmpty(countryID)) {
				String[] countryCodes = context.getResources().getStringArray(R.array.CountryCodes);
				for (int i = 0; i < countryCodes.length; i++) {
					// Each entry is read as code, ISO country and name separated by commas; the
					// first entry whose second field equals the upper-cased SIM ISO wins.
					String[] fields = countryCodes[i].split(",");
					if (fields[1].trim().equals(countryID.trim())) {
						phoneData[0] = fields[0];
						phoneData[1] = fields[2];
						break;
					}
				}
			}
			// The result is cached even when it is the fallback, so a later call with isDefault
			// reuses it.
			SysHelper.setCodes(phoneData[0]);
			SysHelper.setCountrys(phoneData[1]);
		}
		return phoneData;
	}
}
