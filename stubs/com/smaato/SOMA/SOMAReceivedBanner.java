package com.smaato.SOMA;

/**
 * Stand-in for the Smaato SDK's SOMAReceivedBanner: one banner received.
 */
public class SOMAReceivedBanner
{
}
