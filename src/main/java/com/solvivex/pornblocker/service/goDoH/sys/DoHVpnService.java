/*
 * Resolves the tunnel's DNS queries by posting each raw DNS message to App.doHBaseAddress and
 * returning the response body as the answer. establish picks that address from the stored custom
 * records before the shared tunnel setup runs, and a local broadcast calls restart so changed
 * settings take effect. onCreate gives the client 5-second connect and read timeouts and registers
 * the receiver, and onDestroy removes it.
 */
package com.solvivex.pornblocker.service.goDoH.sys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solvivex.pornblocker.BuildConfig;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.model.CustomDns;
import com.solvivex.pornblocker.service.DnsVpnController;
import com.solvivex.pornblocker.service.DnsVpnService;
import com.solvivex.pornblocker.utils.PreferenceUtil;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

// DNS over HTTPS (RFC 8484, POST) to App.doHBaseAddress
public class DoHVpnService extends DnsVpnService {

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Any local RESTART_DOH_VPN broadcast rebuilds the tunnel so a new DoH address or list of
     * excluded apps takes effect; restart does nothing when no tunnel is open.
     */
    private final BroadcastReceiver restartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            restart();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        client.setConnectTimeout(5, TimeUnit.SECONDS);
        client.setReadTimeout(5, TimeUnit.SECONDS);
        LocalBroadcastManager.getInstance(this).registerReceiver(restartReceiver,
                new IntentFilter("com.solvivex.pornblocker.RESTART_DOH_VPN"));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(restartReceiver);
        super.onDestroy();
    }

    @Override
    protected DnsVpnController controller() {
        return VpnController.getInstance();
    }

    @Override
    protected void establish() {
        String customDnsJson = PreferenceUtil.getInstance().getString("CUSTOM_DNS_RECORDS");
        // An empty preference is passed as null, for which Gson returns null instead of parsing.
        CustomDns customDns = CustomDns.toObject(TextUtils.isEmpty(customDnsJson) ? null : customDnsJson);
        boolean hasCustomDoH = customDns != null && customDns.getDnsOverHttps() != null && !customDns.getDnsOverHttps().isEmpty();
        // Only the first DoH URL is used, e.g. two stored URLs still give the first; a missing
        // key, a null field or an empty list falls back to BuildConfig.BASE_URL_DOH.
        App.getInstance().doHBaseAddress = hasCustomDoH ? customDns.getDnsOverHttps().get(0) : BuildConfig.BASE_URL_DOH;
        // The address is set before super.establish opens the tunnel, so the first query already
        // goes to it.
        super.establish();
    }

    @Override
    protected byte[] resolve(byte[] query, byte[] packet) throws IOException {
        Request request = new Request.Builder().url(App.getInstance().doHBaseAddress)
                .header("Accept", "application/dns-message")
                .post(RequestBody.create(MediaType.parse("application/dns-message"), query))
                .build();
        // execute blocks the pool thread that called answer, and a timeout surfaces as
        // IOException, which answer turns into no reply.
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            // The body is closed before throwing; e.g. status 503 becomes IOException "DoH status
            // 503", and the query gets no answer.
            response.body().close();
            throw new IOException("DoH status " + response.code());
        }
        return response.body().bytes();
    }
}
