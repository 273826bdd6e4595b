/*
 * Stand-in: the ayeT publisher SDK's plain server reply (the SDK is not served), read from JSON.
 */
package com.ayetstudios.publishersdk.messages;

public class SimpleResponseMessage {
    public String status;
}
