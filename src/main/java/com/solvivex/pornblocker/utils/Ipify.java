package com.solvivex.pornblocker.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.model.MyIP;
import com.solvivex.pornblocker.model.UsersIpService;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class Ipify {
    private Ipify() {
    }

    /**
     * Getting your public IP address, storing it in the preferences when it changed
     * and updating it in Firebase when required.
     * Blocks the calling thread until the IP requests have finished.
     *
     * @return {MyIP} the current public IP
     * null if no IP address could be determined
     */
    @Nullable
    public static MyIP getAndUpdateIP() {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
        MyIP myIP=null;
        String ipIpifyOrg = null;
        try {
            String ipIpify = getPublicIp();
            if (ipIpify != null) ipIpifyOrg = ipIpify;
        } catch (ExecutionException | InterruptedException | UnknownHostException |
                ConnectException e) {
            App.getInstance().catchException(e);
            e.printStackTrace();
        }
        if(ipIpifyOrg!=null){
            myIP=new MyIP(ipIpifyOrg,null);
                if(!TextUtils.equals(preferenceUtil.getString("CURRENT_IPS_V4_V6"),myIP.toString())){
                    preferenceUtil.setString("PREVIOUS_IPS_V4_V6",preferenceUtil.getString("CURRENT_IPS_V4_V6"));
                    preferenceUtil.setString("CURRENT_IPS_V4_V6",myIP.toString());
                }

                if(AppUtils.meetAllConditionsToMaintanceIpAddress()){
                    //store in firebase
                    FirebaseUtils.updateCurrentIp(myIP);
                }
        }
        return myIP;
    }

    /**
     * Asks several services for your public IP address and returns the one reported most often.
     * Blocks the calling thread until the requests have finished.
     *
     * @return {String} IP address
     * null if none of the services returned a valid IP address
     */
    @Nullable
    public static String getPublicIp() throws ExecutionException, InterruptedException, UnknownHostException, ConnectException {
        String ip = null;
        String ipifyIp = requestPlainTextIP(System.getProperty("pornblocker.ipifyUrl", "https://api.ipify.org"));
        String identIp = requestPlainTextIP(System.getProperty("pornblocker.identMeUrl", "https://v4.ident.me/"));
        String ipApiIp = null;
        UsersIpService usersIpService=FirebaseUtils.getUsersIpService();
        if(usersIpService!=null && usersIpService.getIpApiCom()!=null)
             ipApiIp = requestPlainTextIP("https://pro.ip-api.com/line/?fields=query&key="+ usersIpService.getIpApiCom());
        List<String> ips = new ArrayList<>();
        if (ipifyIp != null) {
            ips.add(ipifyIp);
        }
        if(identIp!=null){
            ips.add(identIp);
        }

        if (ipApiIp != null) {
            ips.add(ipApiIp);
        }

        HashMap<String, Integer> dicIPs = new HashMap<>();
        int count = 0;
        for (String s : ips) {
            if (dicIPs.containsKey(s)) {
                count = dicIPs.get(s);
            } else {
                count = 0;
            }
            count += 1;
            dicIPs.put(s, count);
        }

        if (dicIPs.size() > 0) {
            count = 0;
            for (String i : dicIPs.keySet()) {
                if (dicIPs.get(i) != null && dicIPs.get(i) > count) {
                    count = dicIPs.get(i);
                    ip = i;
                }
            }
        }
        return ip;
    }

    /**
     * Requests the URL on a background task and waits for its result.
     *
     * @param url to request such as {@code https://api.ipify.org}
     * @return {String} IP address
     * null if the request failed or the response is not a valid IP address
     */
    @Nullable
    public static String requestPlainTextIP(@NonNull String url) throws ExecutionException, InterruptedException, UnknownHostException, ConnectException {
        return new IPAsyncTask().execute(url).get();
    }


    private static class IPAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {

            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.setConnectTimeout(5, TimeUnit.MINUTES);
            okHttpClient.setReadTimeout(5, TimeUnit.MINUTES);
            okHttpClient.setWriteTimeout(5, TimeUnit.MINUTES);
            List<Protocol> protocols = new ArrayList<>();
            protocols.add(Protocol.HTTP_1_1);
            okHttpClient.setProtocols(protocols);
            Request request = new Request.Builder().url(strings[0]).build();

            try {
                Call call = okHttpClient.newCall(request);
                Response response = call.execute();
                String ip = response.body().string();
                ip = ip.replace("\n", "");

                if(AppUtils.validIP(ip)){
                    return ip;
                }

            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }}
