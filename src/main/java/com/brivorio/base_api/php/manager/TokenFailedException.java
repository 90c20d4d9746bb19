/*
 * Checked exception that only carries a detail message, passed to Exception.
 */
package com.brivorio.base_api.php.manager;

public class TokenFailedException extends Exception{


    public TokenFailedException(String detailMessage) {
        super(detailMessage);
    }
}
