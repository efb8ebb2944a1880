/*
 * Static helpers that work on raw packets read from the tunnel. isDnsQuery filters them, payload
 * takes out the DNS message, and answer wraps a reply in a new IPv4 and UDP header.
 */
package com.solvivex.pornblocker.service;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.Arrays;

// IPv4 + UDP packets of the DNS tunnel: reads a query, builds its answer
public class DnsPacket {

    public static boolean isDnsQuery(byte[] packet) {
        // Requires more than a 20-byte IP header plus an 8-byte UDP header, version 4 in the high
        // nibble of byte 0, protocol 17 (UDP) at byte 9, and destination port 53.
        return packet.length > 28 && (packet[0] & 0xF0) == 0x40 && packet[9] == 17
                && destinationPort(packet) == 53;
    }

    public static InetAddress destination(byte[] packet) throws UnknownHostException {
        return InetAddress.getByAddress(Arrays.copyOfRange(packet, 16, 20));
    }

    public static int destinationPort(byte[] packet) {
        // The UDP header starts right after the IP header, and its destination port is the second
        // 16-bit field, masked to read as 0 to 65535.
        return ByteBuffer.wrap(packet).getShort(headerLength(packet) + 2) & 0xFFFF;
    }

    public static byte[] payload(byte[] packet) {
        return Arrays.copyOfRange(packet, headerLength(packet) + 8, packet.length);
    }

    // the answer goes back from the query's destination to its source
    public static byte[] answer(byte[] query, byte[] payload) {
        int udp = headerLength(query);
        ByteBuffer packet = ByteBuffer.allocate(28 + payload.length);
        // Builds a 20-byte header with no options and a TTL of 64, with addresses and ports
        // swapped from the query; the UDP checksum stays 0, which IPv4 allows. Example: a 100-byte
        // payload gives a total length of 128 and a UDP length of 108.
        packet.put((byte) 0x45).put((byte) 0).putShort((short) packet.capacity()).putInt(0)
                .put((byte) 64).put((byte) 17).putShort((short) 0)
                .put(query, 16, 4).put(query, 12, 4)
                .put(query, udp + 2, 2).put(query, udp, 2)
                .putShort((short) (8 + payload.length)).putShort((short) 0).put(payload);
        int sum = 0;
        // IPv4 header checksum: add the ten 16-bit words, fold the carries back in twice, and
        // store the complement at offset 10, e.g. a sum of 0x23456 folds to 0x3458 and is stored
        // as 0xCBA7.
        for (int i = 0; i < 20; i += 2) sum += packet.getShort(i) & 0xFFFF;
        sum = (sum & 0xFFFF) + (sum >> 16);
        packet.putShort(10, (short) ~(sum + (sum >> 16)));
        return packet.array();
    }

    private static int headerLength(byte[] packet) {
        // The header length is counted in 32-bit words, so 5 gives 20 bytes.
        return (packet[0] & 0x0F) * 4;
    }
}
