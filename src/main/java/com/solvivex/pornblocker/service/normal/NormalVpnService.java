package com.solvivex.pornblocker.service.normal;

import com.solvivex.pornblocker.service.DnsPacket;
import com.solvivex.pornblocker.service.DnsVpnController;
import com.solvivex.pornblocker.service.DnsVpnService;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Arrays;

// Plain DNS: each query goes over UDP to the DNS server it was sent to
// (the app itself is left outside the tunnel, so its socket needs no protect())
public class NormalVpnService extends DnsVpnService {

    @Override
    protected DnsVpnController controller() {
        return NormalVpnController.getInstance();
    }

    @Override
    protected byte[] resolve(byte[] query, byte[] packet) throws IOException {
        // Each query gets a fresh socket, and try-with-resources closes it even when send or
        // receive throws.
        try (DatagramSocket socket = new DatagramSocket()) {
            // After 5 s receive() throws SocketTimeoutException, an IOException, so a silent
            // server fails the query instead of blocking it.
            socket.setSoTimeout(5000);
            // The query goes to the address and port that the intercepted packet was aimed at.
            socket.send(new DatagramPacket(query, query.length, DnsPacket.destination(packet), DnsPacket.destinationPort(packet)));
            // A reply longer than 4096 bytes is cut to the buffer size.
            DatagramPacket reply = new DatagramPacket(new byte[4096], 4096);
            socket.receive(reply);
            // Only the received bytes are returned, not the whole buffer; a 120-byte reply gives
            // 120 bytes.
            return Arrays.copyOf(reply.getData(), reply.getLength());
        }
    }
}
