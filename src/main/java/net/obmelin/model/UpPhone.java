/*
 * Serializable contact record of account, name, phone and mail, built through Lombok's builder or
 * all-arguments constructor.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class UpPhone implements Serializable {
    private String account;
    private String name;
    private String phone;
    private String mail;
}
