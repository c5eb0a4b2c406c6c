package com.rsa.tokenconverter.cli;

/**
 * Ends a run early with the exit code it carries.
 */
class ExitException extends Exception {

    final int code;

    ExitException(int code) {
        this.code = code;
    }
}
