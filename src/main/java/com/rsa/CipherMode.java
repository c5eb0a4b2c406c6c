/*
 * Block cipher modes; AesCipherImpl puts the constant's name into its JCA transformation string.
 */
package com.rsa;

public enum CipherMode
{
	ECB, CBC, CTR
}
