/*
 * Builds per-language URL sets for accessibility interception and saves them in preferences. The
 * list comes either from the remote text file, fetched in doInBackground, or from the bundled
 * asset through processJsonFromAsset. Both paths parse a JSON array of objects and pass it to
 * processJsonArrayData. After the remote fetch, the optional listener is called on the main thread
 * whether or not the fetch succeeded.
 */
package com.solvivex.pornblocker.service.asynctask;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchAccessibilityInterceptAsyncTask extends AsyncTask<Boolean, Void, Void> {
    public static final String ACTION_RELOAD_ACS_INTERCEPT = "ACTION_RELOAD_ACS_INTERCEPT";

    private String sourceUrl = "https://lists.blocklist.example/accessibilityintercept.txt";


    public FetchAccessibilityInterceptAsyncTask() {
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Boolean... booleans) {
        OkHttpClient client = new OkHttpClient();
        // Each timeout is five minutes, so a stalled connection can keep the task busy for that
        // long.
        client.setConnectTimeout(5, TimeUnit.MINUTES);
        client.setReadTimeout(5, TimeUnit.MINUTES);
        client.setWriteTimeout(5, TimeUnit.MINUTES);
        Request request = new Request.Builder().url(sourceUrl)
                .build();
        try {
            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            // The body is parsed whatever the HTTP status. A body that is not an array throws
            // JSONException, which is reported and swallowed, so nothing is saved.
            JSONArray jsonArray = new JSONArray(responseBody.string());
            processJsonArrayData(jsonArray);
        } catch (IOException | JSONException e) {
            App.instance.catchException(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs synchronously on the caller's thread, and a null asset result is skipped without any
     * report.
     */
    public static void processJsonFromAsset() {
        String json = AppUtils.loadJsonFromAsset(App.getInstance(), "lists/accessibilityintercept.txt");
        if (json != null) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                processJsonArrayData(jsonArray);
            } catch (JSONException e) {
                App.instance.catchException(e);
                e.printStackTrace();
            }
        }
    }

    private static void processJsonArrayData(JSONArray jsonArray) throws JSONException {
        Map<String, Set<String>> stringSetMap = new HashMap<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // An element that is not an object throws, which aborts the whole batch before any
            // preference is written.
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if ("description".equals(key)) {
                    continue;
                }
                // language keys are stored lower-cased
                String langKey = key.toLowerCase();
                // A key with an empty value still creates an empty set here; such sets are dropped
                // before saving.
                if (!stringSetMap.containsKey(langKey)) {
                    stringSetMap.put(langKey, new HashSet<>());
                }
                String url = jsonObject.getString(key);
                if (!TextUtils.isEmpty(url)) {
                    Set<String> urls = stringSetMap.get(langKey);
                    // Sets remove duplicates: {"EN":"Foo.com"} and {"en":"foo.com"} give a single
                    // entry "foo.com" under "en".
                    urls.add(url.toLowerCase());
                }
            }
        }
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
        Gson gson = new Gson();
        Iterator<String> iterator = stringSetMap.keySet().iterator();
        String lang;
        while (iterator.hasNext()) {
            lang = iterator.next();
            Set<String> urls = stringSetMap.get(lang);
            // Preferences for languages that are missing or empty in the new data keep their old
            // values and are not cleared.
            if (urls == null || urls.isEmpty()) {
                continue;
            }
            // Each set is stored as a JSON array string, for example
            // ACCESSIBILITY_INTERCEPT_LANG_en = ["foo.com","bar.com"], with no fixed order.
            preferenceUtil.setString("ACCESSIBILITY_INTERCEPT_LANG_" + lang, gson.toJson(urls));
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if (onPostExecuteListener != null) {
            // The listener is called with a null view.
            onPostExecuteListener.onClick(null);
        }
    }

    public View.OnClickListener onPostExecuteListener;

    public void setOnPostExecuteListener(View.OnClickListener onPostExecuteListener) {
        this.onPostExecuteListener = onPostExecuteListener;
    }


}
