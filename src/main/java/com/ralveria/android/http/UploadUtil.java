/*
 * Uploads images through one shared Qiniu UploadManager that init creates once. Each result is
 * reported through an UploadCallback, either with the stored key or as an error. init must run
 * before any uploadPic overload, because manager starts as null and every upload call dereferences
 * it.
 */
package com.ralveria.android.http;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadUtil {

	private static UploadManager manager;

	public interface UploadCallback{
		public void onUploadCallback(String key);
		public void onUploadError();
	}

	public static void init() {
		if (manager == null) {
			// With ApiUtil.SERVER set, uploads go to SERVER + "/upload".
			ServiceAddress up = ApiUtil.SERVER == null ? null : new ServiceAddress(ApiUtil.SERVER + "/upload");
			manager = up == null ? new UploadManager() : new UploadManager(new Configuration.Builder().zone(new Zone(up, up)).build());
		}
	}

	/** A handler for one upload, which reports its completion to that upload's own callback. */
	private static UpCompletionHandler ucHandler(final UploadCallback callback) {
		// The handler reads the stored key from the response JSON, not from the key argument. A
		// null response, a missing key (the JSONException is caught and printed) or an empty key
		// all end in onUploadError, so exactly one callback method runs per completion when
		// callback is non-null.
		return new UpCompletionHandler() {

		public void complete(String key, ResponseInfo info, JSONObject response) {
			String url = null;
			try {
				if (response == null) {
					if (callback != null)
						callback.onUploadError();
					return;
				} else {
					url = response.getString("key");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (url != null && !url.isEmpty()) {
				if (callback != null)
					callback.onUploadCallback(url);
			} else {
				if (callback != null)
					callback.onUploadError();
			}
		}
		};
	}

	public static void uploadPic(String token, String file, UploadCallback cb) {
		// String and File uploads pass "" as the storage key, while byte-array uploads pass null.
		manager.put(file, "", token, ucHandler(cb), null);
	}

	public static void uploadPic(String token, File file, UploadCallback cb) {
		manager.put(file, "", token, ucHandler(cb), null);
	}

	public static void uploadPic(String token, byte[] file, UploadCallback cb) {
		uploadPic(0, token, file, cb);
	}

	public static void uploadPic(int tag, String token, byte[] file, UploadCallback cb) {
		manager.put(file, null, token, ucHandler(cb), null);
	}

}
