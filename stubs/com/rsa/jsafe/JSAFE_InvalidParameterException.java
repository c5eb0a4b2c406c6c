/*
 * Stand-in for the crypto library of package com.rsa.jsafe, which no registry serves: only the members that the
 * token converter api calls. Thrown for a key or IV that the algorithm does not take.
 */
package com.rsa.jsafe;

public class JSAFE_InvalidParameterException extends Exception {
}
