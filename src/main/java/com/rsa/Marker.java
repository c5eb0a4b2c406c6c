package com.rsa;

/**
 * Marks a cipher provider.
 */
public interface Marker
{
}
