/*
 * Reads the bundled citydata.plist asset into province, city and district entities. Both public
 * methods parse the asset with a PListXMLParser, walk the root array of province dicts and each
 * province's citylist, and build PLCity objects into the shared citys list, which is then sorted
 * by first letter through PinYinUtil. parseCityData also walks each city's arealist into
 * PLDistrict objects and returns the province tree, while getCityData stops at cities and returns
 * citys itself. Calling either one replaces what the other left in citys, and timing of the parse
 * and sort steps is logged.
 */
package com.ralveria.android.util;

import android.content.Context;

import com.ralveria.android.entity.plist.PLCity;
import com.ralveria.android.entity.plist.PLDistrict;
import com.ralveria.android.entity.plist.PLProvince;
import com.longevitysoft.android.xml.plist.PListXMLHandler;
import com.longevitysoft.android.xml.plist.PListXMLParser;
import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PList;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PListFileUtil {
	/**
	 * Shared city list that both parse methods append to and sort in place. Each parse method
	 * clears it before refilling it.
	 */
	public static ArrayList<PLCity> citys = new ArrayList<PLCity>();
	/**
	 * Returns provinces in file order with their cities and districts nested; the flattened,
	 * sorted city list is left in citys.
	 */
	public static ArrayList<PLProvince> parseCityData(Context context) {

		long start = System.currentTimeMillis();
		LogUtil.e("parse start.........................................");
		PListXMLParser parser = new PListXMLParser();
		PListXMLHandler handler = new PListXMLHandler();
		parser.setHandler(handler);
		// Try-with-resources closes the asset stream; parse errors are only printed, and the code
		// after the catch still reads the plist from the handler.
		try (InputStream is = context.getAssets().open("citydata.plist")) {
			parser.parse(is);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The handler is read back from the parser, which is where the parsed plist is collected.
		handler = (PListXMLHandler) parser.getHandler();
		PList actualPList = ((PList) handler.getPlist());

		/**
		 * store parsed provinces
		 */
		ArrayList<PLProvince> allDataList = new ArrayList<PLProvince>();

		// The casts fix the expected shape: a root array of dicts with "id", "provinceName" and
		// "citylist", cities with "id", "cityName" and "arealist", and districts with "id" and
		// "areaName"; any other element type throws ClassCastException.
		Array arrProvince = (Array) actualPList.getRootElement();
		// Cleared here, after parsing, so a failure before this line leaves the previous contents
		// untouched.
		citys.clear();

		for (int i = 0; i < arrProvince.size(); i++) {
			Dict dProvince = (Dict) arrProvince.get(i);

			com.longevitysoft.android.xml.plist.domain.String provinceId = (com.longevitysoft.android.xml.plist.domain.String) dProvince.getConfiguration("id");
			com.longevitysoft.android.xml.plist.domain.String provinceName = (com.longevitysoft.android.xml.plist.domain.String) dProvince.getConfiguration("provinceName");

			PLProvince plProvince = new PLProvince();
			plProvince.setProvinceId(provinceId.getValue());
			plProvince.setProvinceName(provinceName.getValue());
			plProvince.setPinyin(PinYinUtil.getPinyin(provinceName.getValue()));

			Array arrCity = (Array) dProvince.getConfigurationArray("citylist");
			for (int j = 0; j < arrCity.size(); j++) {
				Dict dCity = (Dict) arrCity.get(j);

				com.longevitysoft.android.xml.plist.domain.String cityId = (com.longevitysoft.android.xml.plist.domain.String) dCity.getConfiguration("id");
				com.longevitysoft.android.xml.plist.domain.String cityName = (com.longevitysoft.android.xml.plist.domain.String) dCity.getConfiguration("cityName");
				String cityPinyin = PinYinUtil.getPinyin(cityName.getValue());

				PLCity plCity = new PLCity();
				// Each city copies its province id and name so entries in the flattened list still
				// carry them after sorting mixes provinces.
				plCity.setProvinceId(provinceId.getValue());
				plCity.setProvinceName(provinceName.getValue());
				plCity.setCityId(cityId.getValue());
				plCity.setCityName(cityName.getValue());
				plCity.setPinyin(cityPinyin);

				// The city goes into citys before its districts are filled, but it is the same
				// object, so the districts also show up through citys.
				citys.add(plCity);

				Array arrDistrict = (Array)dCity.getConfigurationArray("arealist");
				for (int k = 0;k < arrDistrict.size(); k++) {
					Dict dDistrict = (Dict)arrDistrict.get(k);
					com.longevitysoft.android.xml.plist.domain.String districtId = (com.longevitysoft.android.xml.plist.domain.String) dDistrict.getConfiguration("id");
					com.longevitysoft.android.xml.plist.domain.String districtName = (com.longevitysoft.android.xml.plist.domain.String) dDistrict.getConfiguration("areaName");
					PLDistrict plDistrict = new PLDistrict();
					plDistrict.setProvinceId(provinceId.getValue());
					plDistrict.setProvinceName(provinceName.getValue());
					plDistrict.setCityId(cityId.getValue());
					plDistrict.setCityName(cityName.getValue());
					plDistrict.setDistrictId(districtId.getValue());
					plDistrict.setDistrictName(districtName.getValue());
					plDistrict.setPinyin(PinYinUtil.getPinyin(districtName.getValue()));
					// Inserting at k, which counts up from 0, keeps districts in file order.
					plCity.getDistrictList().add(k,plDistrict);
				}
				// The province tree and citys hold the same PLCity objects, so a change through
				// one shows in the other.
				plProvince.getListCity().add(j, plCity);
			}

			allDataList.add(i, plProvince);
		}

		long parseEnd = System.currentTimeMillis();
		LogUtil.e("parse city data done.............." + (parseEnd-start));
		// Only citys is sorted; allDataList and each province's city list stay in file order.
		PinYinUtil.sortByFirstLetter(citys);
		long sortEnd = System.currentTimeMillis();
		LogUtil.e("sort city data done.............." + (sortEnd-parseEnd));
		return allDataList;
	}

	/**
	 * Same parse as parseCityData but without districts; the returned list is the static citys, so
	 * the next parse call clears and refills the caller's list.
	 */
	public static ArrayList<PLCity> getCityData(Context context) {

		long start = System.currentTimeMillis();
		LogUtil.e("parse start.........................................");
		PListXMLParser parser = new PListXMLParser();
		PListXMLHandler handler = new PListXMLHandler();
		parser.setHandler(handler);
		// Errors are only printed here as well, and the plist is read from the handler regardless.
		try (InputStream is = context.getAssets().open("citydata.plist")) {
			parser.parse(is);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		handler = (PListXMLHandler) parser.getHandler();
		PList actualPList = ((PList) handler.getPlist());

		Array arrProvince = (Array) actualPList.getRootElement();
		citys.clear();

		for (int i = 0; i < arrProvince.size(); i++) {
			Dict dProvince = (Dict) arrProvince.get(i);

			com.longevitysoft.android.xml.plist.domain.String provinceId = (com.longevitysoft.android.xml.plist.domain.String) dProvince.getConfiguration("id");
			com.longevitysoft.android.xml.plist.domain.String provinceName = (com.longevitysoft.android.xml.plist.domain.String) dProvince.getConfiguration("provinceName");

			PLProvince plProvince = new PLProvince();
			plProvince.setProvinceId(provinceId.getValue());
			plProvince.setProvinceName(provinceName.getValue());
			plProvince.setPinyin(PinYinUtil.getPinyin(provinceName.getValue()));

			Array arrCity = (Array) dProvince.getConfigurationArray("citylist");
			for (int j = 0; j < arrCity.size(); j++) {
				Dict dCity = (Dict) arrCity.get(j);

				com.longevitysoft.android.xml.plist.domain.String cityId = (com.longevitysoft.android.xml.plist.domain.String) dCity.getConfiguration("id");
				com.longevitysoft.android.xml.plist.domain.String cityName = (com.longevitysoft.android.xml.plist.domain.String) dCity.getConfiguration("cityName");
				String cityPinyin = PinYinUtil.getPinyin(cityName.getValue());

				PLCity plCity = new PLCity();
				plCity.setProvinceId(provinceId.getValue());
				plCity.setProvinceName(provinceName.getValue());
				plCity.setCityId(cityId.getValue());
				plCity.setCityName(cityName.getValue());
				plCity.setPinyin(cityPinyin);

				citys.add(plCity);
			}
		}

		long parseEnd = System.currentTimeMillis();
		LogUtil.e("parse city data done.............." + (parseEnd-start));
		PinYinUtil.sortByFirstLetter(citys);
		long sortEnd = System.currentTimeMillis();
		LogUtil.e("sort city data done.............." + (sortEnd-parseEnd));
		// Returns the shared static list itself, already sorted.
		return citys;
	}
}
