/*
 * Checks answer(byte[]) on both DNS VPN services against a local upstream. A raw IPv4/UDP packet
 * holding a DNS query goes in, and an IP packet carrying the upstream's reply must come back.
 * NormalVpnService sends the query over UDP to the packet's own destination, while DoHVpnService
 * posts it to App.doHBaseAddress.
 */
package com.solvivex.pornblocker.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.service.goDoH.sys.DoHVpnService;
import com.solvivex.pornblocker.service.normal.NormalVpnService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DnsVpnServiceTest {

    /**
     * A bare 12-byte DNS header with id 0x1234, the recursion-desired flag and a question count of
     * one. ANSWER keeps that id and sets the response flags 0x8180.
     */
    private static final byte[] QUERY = {0x12, 0x34, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0};
    private static final byte[] ANSWER = {0x12, 0x34, (byte) 0x81, (byte) 0x80, 0, 1, 0, 0, 0, 0, 0, 0};

    // an IPv4/UDP query from 10.111.222.1:40000 to 127.0.0.1:port
    private static byte[] queryPacket(int port) {
        // 28 bytes are a 20-byte IPv4 header without options plus the 8-byte UDP header, so the
        // whole packet is 40 bytes.
        ByteBuffer packet = ByteBuffer.allocate(28 + QUERY.length);
        // 0x45 means version 4 with a 5-word header, 64 is the TTL and 17 is UDP. Both checksums
        // are left 0. The cast of 40000 to short still writes the bytes of port 40000.
        packet.put((byte) 0x45).put((byte) 0).putShort((short) packet.capacity()).putInt(0)
                .put((byte) 64).put((byte) 17).putShort((short) 0)
                .put(new byte[]{10, 111, (byte) 222, 1}).put(new byte[]{127, 0, 0, 1})
                .putShort((short) 40000).putShort((short) port).putShort((short) (8 + QUERY.length)).putShort((short) 0)
                .put(QUERY);
        return packet.array();
    }

    /**
     * Offsets 12 and 16 hold the source and destination addresses, and 20 and 22 hold the ports.
     * The reply must swap each pair.
     */
    private static void assertAnswers(byte[] query, byte[] answer) {
        assertArrayEquals(Arrays.copyOfRange(query, 16, 20), Arrays.copyOfRange(answer, 12, 16));
        assertArrayEquals(Arrays.copyOfRange(query, 12, 16), Arrays.copyOfRange(answer, 16, 20));
        assertArrayEquals(Arrays.copyOfRange(query, 22, 24), Arrays.copyOfRange(answer, 20, 22));
        assertArrayEquals(Arrays.copyOfRange(query, 20, 22), Arrays.copyOfRange(answer, 22, 24));
        assertArrayEquals(ANSWER, DnsPacket.payload(answer));
        // The one's-complement sum of the ten header words, checksum included, folds to 0xFFFF
        // only when the stored checksum is right. Ten 16-bit words need just one fold.
        int sum = 0;
        for (int i = 0; i < 20; i += 2) sum += ByteBuffer.wrap(answer).getShort(i) & 0xFFFF;
        assertEquals(0xFFFF, (sum & 0xFFFF) + (sum >> 16));
    }

    @Test
    public void normalVpnForwardsQueryOverUdp() throws Exception {
        try (DatagramSocket server = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            // Replies only to a datagram whose bytes are exactly QUERY, so forwarding any IP or
            // UDP header bytes leaves answer with nothing to return.
            new Thread(() -> {
                try {
                    DatagramPacket request = new DatagramPacket(new byte[512], 512);
                    server.receive(request);
                    if (Arrays.equals(QUERY, Arrays.copyOf(request.getData(), request.getLength()))) {
                        server.send(new DatagramPacket(ANSWER, ANSWER.length, request.getSocketAddress()));
                    }
                } catch (Exception ignored) {
                }
            }).start();
            byte[] query = queryPacket(server.getLocalPort());
            assertAnswers(query, Robolectric.buildService(NormalVpnService.class).get().answer(query));
        }
    }

    @Test
    public void doHVpnPostsQueryAndLeavesItUnansweredWhenServerIsDown() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dns-query", exchange -> {
            // Only a POST with the DoH media type and QUERY as its body gets 200. Anything else
            // gets 400.
            boolean dohPost = "POST".equals(exchange.getRequestMethod())
                    && "application/dns-message".equals(exchange.getRequestHeaders().getFirst("Content-Type"))
                    && Arrays.equals(QUERY, exchange.getRequestBody().readAllBytes());
            exchange.sendResponseHeaders(dohPost ? 200 : 400, ANSWER.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(ANSWER);
            }
        });
        server.start();
        DoHVpnService service = Robolectric.buildService(DoHVpnService.class).get();
        byte[] query = queryPacket(53);
        // This is set after the service is built, so answer has to read the address at call time.
        App.getInstance().doHBaseAddress = "http://127.0.0.1:" + server.getAddress().getPort() + "/dns-query";
        try {
            assertAnswers(query, service.answer(query));
        } finally {
            server.stop(0);
        }
        // With the server stopped, the same query comes back null, meaning it is left unanswered.
        assertNull(service.answer(query));
    }
}
