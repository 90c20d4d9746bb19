/*
 * Checked exception that only carries a detail message, passed to Exception.
 */
package com.brivorio.base_api.php.manager;

/**
 * <pre>
 *     desc   : 密码重置时出错错误
 * </pre>
 */
public class PasswordResetException extends Exception {


    public PasswordResetException(String detailMessage) {
        super(detailMessage);
    }
}
