/*
 * Pairs a packet code with a data string, both held in private fields.
 */
package com.prideno.esim.data;

public class Packet {

    private String packetCode;
    private String data;
}
