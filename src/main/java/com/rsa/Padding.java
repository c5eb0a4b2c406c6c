/*
 * Padding names; AesCipherImpl appends the name to its transformation, e.g. "AES/CBC/NoPadding".
 */
package com.rsa;

public enum Padding
{
	NoPadding
}
